package app.common.core.domain.data;

import app.tank.sensor.CachePolicy;

import com.google.common.base.Function;

/**
 * The time a snapshot of sensor levels was taken, in milliseconds.
 */
public final class ReadingTimestampFunction implements Function<CachePolicy, Long> {
    public static final ReadingTimestampFunction INSTANCE = new ReadingTimestampFunction();

    @Override
    public Long apply(CachePolicy snapshot) {
        return snapshot.timestampMs;
    }
}
