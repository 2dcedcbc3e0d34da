package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import io.reactivex.functions.Function;

/**
 * Publishes the configuration of one tank sensor. Success signals activeSubject and takes the
 * sensor out of retrySensors; a failure goes to failureSubject, and a network failure puts the
 * sensor into retrySensors and schedules the retry.
 */
public final class TankSensorSync implements Function {
    public final FluidTankSyncService service;

    public TankSensorSync(FluidTankSyncService service) {
        this.service = service;
    }

    @Override
    public final Object apply(Object o) {
        FluidTankSyncService service = this.service;
        DeviceTankSensor sensor = (DeviceTankSensor) o;
        // The errors are handled here, so the sensor's group goes on with its next request.
        return service.host.publishSensorConfig(sensor)
                .doOnComplete(new SensorRefreshAction(service))
                .doOnComplete(new SensorRemovalAction(service, sensor))
                .doOnError(ConfigSyncErrorHandler.INSTANCE)
                .doOnError(service.failureSubject::onNext)
                .doOnError(new NetworkErrorHandler(service, sensor))
                .onErrorComplete();
    }
}
