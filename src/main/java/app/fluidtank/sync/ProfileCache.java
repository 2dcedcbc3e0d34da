package app.fluidtank.sync;

import java.util.concurrent.ConcurrentHashMap;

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
    /**
     * The same map as positionCache under the names its readers use: the remote device id by the
     * identifier of the device (which is also its sensors' identifier).
     */
    public final Map<String, String> values;
    public final Map<String, String> tokensByIdentifier;
    /** The same repository as store, under the name the tyre sensor helpers read. */
    public final DeviceListener value;

    public ProfileCache(final TankSelectorTag api, final DeviceListener store) {
        super();
        this.api = api;
        this.store = store;
        // ConcurrentHashMap rejects null keys and values, so callers must never store a null
        // identifier or position.
        this.positionCache = new ConcurrentHashMap<>();
        this.values = this.positionCache;
        this.tokensByIdentifier = this.positionCache;
        this.value = store;
    }
}
