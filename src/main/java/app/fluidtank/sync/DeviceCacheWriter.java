package app.fluidtank.sync;

import app.tank.sensor.TankRecord;

import io.reactivex.functions.Consumer;

/**
 * Caches the remote device id by the device's identifier, where CachedDeviceIdCallable looks for
 * it (the device twin of SensorCacheWriter).
 */
public final class DeviceCacheWriter implements Consumer {
    public final DeviceSync cache;
    public final TankRecord device;

    public DeviceCacheWriter(DeviceSync service, TankRecord device) {
        this.cache = service;
        this.device = device;
    }

    @Override
    public void accept(Object id) {
        cache.remoteConfig.tokensByIdentifier.put(device.getTankIdentifier(), (String) id);
    }
}
