/*
 * Builds, when called, a Single that looks up the stored entry for a DeviceTankSensor through the
 * repository's remoteApi and then passes that entry to DeviceProfileFetcher. A sensor with no
 * match produces a failing Single instead of a thrown exception, so the error reaches subscribers
 * through the stream.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.TankSelectorTag;
import app.tank.sensor.TankSensorRepository;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class DeviceTankSensorLookup implements Callable {
    public final DeviceSync repository;
    public final DeviceTankSensor sensor;

    @Override
    public final Object call() {
        DeviceSync repository = this.repository;
        DeviceTankSensor sensor = this.sensor;
        TankSelectorTag tankSelectorTag = repository.remoteApi;
        String identifier = sensor.identifier();
        // The lookup key is the sensor's identifier, and remoteApi is cast to
        // TankSensorRepository, so it must be one or the call throws ClassCastException.
        com.google.common.base.Optional findOptional = ((TankSensorRepository) tankSelectorTag).findOptional(identifier);
        Single single;
        if (!findOptional.isPresent()) {
            single = Single.error(new IllegalArgumentException("Device is missing: " + sensor.identifier()));
        } else {
            single = Single.just(findOptional.get());
        }
        return single.flatMap(new DeviceProfileFetcher(repository, sensor));
    }

    public DeviceTankSensorLookup(DeviceSync repository, DeviceTankSensor sensor) {
        this.repository = repository;
        this.sensor = sensor;
    }
}
