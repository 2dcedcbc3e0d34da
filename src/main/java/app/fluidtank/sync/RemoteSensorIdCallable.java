package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.concurrent.Callable;

/**
 * Finds or creates the remote device of the sensor's device and caches its id:
 * DeviceTankSensorLookup under the name TpmsRepository.fetchToken uses.
 */
public final class RemoteSensorIdCallable implements Callable {
    public final DeviceTankSensorLookup lookup;

    public RemoteSensorIdCallable(DeviceSync sync, DeviceTankSensor sensor) {
        this.lookup = new DeviceTankSensorLookup(sync, sensor);
    }

    @Override
    public Object call() {
        return lookup.call();
    }
}
