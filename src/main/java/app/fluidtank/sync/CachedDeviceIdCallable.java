package app.fluidtank.sync;

import app.tank.sensor.TankRecord;

import java.util.concurrent.Callable;

/**
 * The remote device id cached for the device, or empty: TokenLookup under the name
 * TpmsRepository.fetchDeviceToken uses.
 */
public final class CachedDeviceIdCallable implements Callable {
    public final TokenLookup lookup;

    public CachedDeviceIdCallable(DeviceSync sync, TankRecord device) {
        this.lookup = new TokenLookup(sync, device);
    }

    @Override
    public Object call() {
        return lookup.call();
    }
}
