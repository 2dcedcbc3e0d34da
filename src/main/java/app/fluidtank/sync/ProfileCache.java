package app.fluidtank.sync;

import j$.util.concurrent.ConcurrentHashMap;

import app.tank.sensor.TankSelectorTag;
import app.tanks.core.calibration.DeviceListener;

import java.util.Map;

/**
 * Holds sensor-to-position entries shared by every source built with this cache.
 */
public final class ProfileCache {
    public final Map<String, String> positionCache;
    public final TankSelectorTag api;
    public final DeviceListener store;

    public ProfileCache(final TankSelectorTag api, final DeviceListener store) {
        super();
        this.api = api;
        this.store = store;
        // ConcurrentHashMap rejects null keys and values, so callers must never store a null
        // identifier or position.
        this.positionCache = new ConcurrentHashMap<>();
    }
}
