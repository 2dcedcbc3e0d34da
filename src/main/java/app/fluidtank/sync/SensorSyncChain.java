package app.fluidtank.sync;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import k.a.i0.f_2;
import k.a.j0.e.a.c_2;

public final class SensorSyncChain implements f_2 {
    public final TpmsSyncService repository;

    @Override
    public final Object apply(Object obj) {
        TpmsSyncService tpmsSyncService = this.repository;
        List list = (List) obj;
        Objects.requireNonNull(tpmsSyncService);
        Collection collection = e.g.b.c.r_2.k(list).t(new SensorStateMapper(tpmsSyncService)).p();
        TpmsRepository tpmsRepository = (TpmsRepository) tpmsSyncService.tpmsDeviceRepository;
        Objects.requireNonNull(tpmsRepository);
        // The mapped collection is checked for emptiness before publishing starts.
        e.g.a.c.a_2.f(!collection.isEmpty());
        TpmsProfilePublisher profilePublisher = new TpmsProfilePublisher(tpmsRepository);
        // SyncCompleteAction runs before RemovedSensorsCleaner. Errors go first to
        // TpmsSyncErrorLogger, then to failureSubject, then to SyncErrorHandler. The cleaner and
        // the handler receive the original list, not the mapped collection.
        return new c_2(profilePublisher).d(new k.a.j0.e.e.v_2<>(collection).n(new SensorUpdateSender(tpmsRepository)).U()).k(new TpmsSyncMapper(tpmsRepository)).h(TpmsLevelPublishErrorLogger.INSTANCE).m(tpmsRepository.scheduler).g(new SyncCompleteAction(tpmsSyncService)).g(new RemovedSensorsCleaner(tpmsSyncService, list)).h(TpmsSyncErrorLogger.INSTANCE).h(tpmsSyncService.failureSubject::e).h(new SyncErrorHandler(tpmsSyncService, list)).n();
    }

    public SensorSyncChain(TpmsSyncService tpmsSyncService) {
        this.repository = tpmsSyncService;
    }
}
