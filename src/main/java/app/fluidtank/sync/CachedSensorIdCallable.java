package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.concurrent.Callable;

/**
 * The remote device id cached for the sensor's device, or empty: FetchTankLevelCallable under the
 * name TpmsRepository.fetchToken uses.
 */
public final class CachedSensorIdCallable implements Callable {
    public final FetchTankLevelCallable lookup;

    public CachedSensorIdCallable(DeviceSync sync, DeviceTankSensor sensor) {
        this.lookup = new FetchTankLevelCallable(sync, sensor);
    }

    @Override
    public Object call() {
        return lookup.call();
    }
}
