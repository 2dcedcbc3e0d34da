/*
 * For each incoming value it builds a new chain on the owner's repository. The chain runs the
 * AuthCheckCallable check, then ProfileSyncCallable on sensorSource, TokenLookupMapper, two log
 * steps, the repository scheduler, TankEnabledRunnable and SyncFlagReset, followed by four error
 * steps that include the owner's errorRelay. The incoming value itself is never read.
 */
package app.fluidtank.sync;

import k.a.i0.f_2;
import k.a.j0.e.a.c_2;
import k.a.j0.e.f.b_2;

public final class PositionUploadPipeline implements f_2 {
    public final TpmsSyncService owner;

    public PositionUploadPipeline(final TpmsSyncService owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object apply(final Object o) {
        final TpmsSyncService owner = this.owner;
        // This cast throws ClassCastException unless the owner's repository is a TpmsRepository.
        final TpmsRepository repository = (TpmsRepository) owner.tpmsDeviceRepository;
        return new c_2(new AuthCheckCallable(repository)).d(new b_2<>(new ProfileSyncCallable(repository.sensorSource))).k(new TokenLookupMapper(repository)).h(TpmsPublishFailureLogger.INSTANCE).g(TpmsSettingsPublishedLogger.INSTANCE).m(repository.scheduler).g(new TankEnabledRunnable(owner)).g(new SyncFlagReset(owner)).h(SettingsSyncErrorHandler.INSTANCE).h(owner.errorRelay::e).h(new NetworkErrorHandler2(owner)).n();
    }
}
