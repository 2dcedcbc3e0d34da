package app.tank.sensor;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class CachePolicy {
    public final int defaultThreshold;
    public final int threshold2;
    public final int threshold3;
    public final int threshold4;
    public final long timestampMs;

    /** Alias of timestampMs. */
    public final long timestamp;

    /** Alias of defaultThreshold, the first value (sensor 1). */
    public final int first;

    /** Alias of defaultThreshold, the level of sensor 1. */
    public final int level;

    /** Alias of threshold2, the second value. */
    public final int second;

    /** Alias of threshold3, the third value. */
    public final int third;

    /** Alias of threshold4, the fourth value. */
    public final int fourth;

    public static final long LIVE_MS = TimeUnit.SECONDS.toMillis(12);
    public static final long OLD_MS = TimeUnit.DAYS.toMillis(365);
    public static final List<Integer> SENSOR_INDICES = com.google.common.collect.ImmutableList.of(1, 2, 3, 4);

    /** Alias of SENSOR_INDICES. */
    public static final List<Integer> LEVELS = SENSOR_INDICES;

    /** Alias of SENSOR_INDICES. */
    public static final List<Integer> INDICES = SENSOR_INDICES;

    /** Alias of SENSOR_INDICES. */
    public static final List<Integer> SENSOR_NUMBERS = SENSOR_INDICES;

    /** Alias of SENSOR_INDICES, under the names the tank sensor mappers read. */
    public static final List<Integer> DEFAULT = SENSOR_INDICES;

    public static final List<Integer> indices = SENSOR_INDICES;

    public CachePolicy(int defaultThreshold, int threshold2, int threshold3, int threshold4, long timestampMs) {
        this.defaultThreshold = defaultThreshold;
        this.first = this.defaultThreshold;
        this.level = this.defaultThreshold;
        this.threshold2 = threshold2;
        this.second = this.threshold2;
        this.threshold3 = threshold3;
        this.third = this.threshold3;
        this.threshold4 = threshold4;
        this.fourth = this.threshold4;
        this.timestampMs = timestampMs;
        this.timestamp = this.timestampMs;
    }

    /**
     * Only bands 2 to 4 have their own threshold. Every other number, including 1, 0 and
     * negatives, gets defaultThreshold.
     */
    public int thresholdFor(int aBant) {
        switch (aBant) {
            case 2:
                return threshold2;
            case 3:
                return threshold3;
            case 4:
                return threshold4;
            default:
                return defaultThreshold;
        }
    }

    // 9999 marks a threshold without a value
    public boolean isValid(int aBant) {
        return thresholdFor(aBant) != 9999;
    }

    /** Alias of isValid. */
    public boolean isSensorEnabled(int aBant) {
        return isValid(aBant);
    }

    /** Alias of thresholdFor. */
    public int getReading(int aBant) {
        return thresholdFor(aBant);
    }

    public enum Freshness {
        Unset, Old, Live
    }

    /**
     * An age under 12,000 ms is Live, and an age under 365 days is Old. A future timestamp gives a
     * negative age and counts as Live. A timestamp of 0 gives Unset.
     */
    public Freshness freshness() {
        final long diffMs = System.currentTimeMillis() - timestampMs;
        if (diffMs < LIVE_MS) {
            return Freshness.Live;
        }
        if (diffMs < OLD_MS) {
            return Freshness.Old;
        }
        return Freshness.Unset;
    }

    /** Alias of freshness. */
    public Freshness getFreshness() {
        return freshness();
    }
}
