package app.fluidtank.sync;

import com.google.common.collect.FluentIterable;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Publishes one batch of readings (the last one of each sensor, see TpmsProfileSyncFunction).
 * Success signals enabledSubject and takes the sensors out of pendingSensors; a failure goes to
 * errorSubject, and a network failure puts the sensors into pendingSensors and schedules the retry.
 */
public final class SyncPipeline implements Function {
    public final FluidTankSyncService service;

    public SyncPipeline(FluidTankSyncService service) {
        this.service = service;
    }

    @Override
    public final Object apply(Object o) {
        FluidTankSyncService service = this.service;
        List list = (List) o;
        List values = FluentIterable.from(list).transform(new SensorTupleMapper(IFluidTankRemoteService.SensorValueParams.builder())).toList();
        // The errors are handled here, so the pipeline in start() goes on with the next batch.
        return service.host.publishSensorLevels(values)
                .doOnComplete(new MarkReadyAction(service))
                .doOnComplete(new PendingSensorRemover(service, list))
                .doOnError(TankSyncErrorLogger.INSTANCE)
                .doOnError(service.errorSubject::onNext)
                .doOnError(new NetworkErrorHandler3(service, list))
                .onErrorComplete();
    }
}
