package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.TankSelectorTag;
import app.tank.sensor.TankSensorRepository;

import java.util.concurrent.Callable;

import k.a.y;

/**
 * Nothing is looked up until call() runs.
 */
public final class DeviceTankSensorLookup implements Callable {
    public final DeviceSync repository;
    public final DeviceTankSensor sensor;

    @Override
    public final Object call() {
        DeviceSync repository = this.repository;
        DeviceTankSensor sensor = this.sensor;
        // remoteApi is cast to TankSensorRepository, so it must be of that type.
        TankSelectorTag tankSelectorTag = repository.remoteApi;
        String identifier = sensor.identifier();
        e.g.b.a.k_2 findOptional = ((TankSensorRepository) tankSelectorTag).findOptional(identifier);
        y single;
        // When no record matches the identifier, an IllegalArgumentException naming it is wrapped
        // in place of the record.
        if (!findOptional.c()) {
            single = new k.a.j0.e.f.h_2<>(new k.a.j0.b.a_2.h_2<>(new IllegalArgumentException("Device is missing: " + sensor.identifier())));
        } else {
            single = y.n(findOptional.b());
        }
        // DeviceProfileFetcher is chained onto either result.
        return single.j(new DeviceProfileFetcher(repository, sensor));
    }

    public DeviceTankSensorLookup(DeviceSync repository, DeviceTankSensor sensor) {
        this.repository = repository;
        this.sensor = sensor;
    }
}
