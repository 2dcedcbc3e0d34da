package app.core.main.tanks.model;

/**
 * The freshness of a tank reading (CachePolicy.Freshness), under the names the share screen's
 * presenter compares it with.
 */
public final class TankReading {
    private TankReading() {
    }

    public static final class CachePolicy {
        public static final app.tank.sensor.CachePolicy.Freshness Live = app.tank.sensor.CachePolicy.Freshness.Live;

        private CachePolicy() {
        }
    }
}
