/*
 * Guava Function that turns each MotionRecord into a MotionGroupedEvent stamped with a fixed
 * direction and interval.
 */
package app.tanks.core.sensor;

import app.db.motion.MotionModels;
import com.google.common.base.Function;

public final class MotionEventMapper implements Function {
    public final Direction direction;
    public final long interval;

    /**
     * The record's own direction field becomes the event's eventsCount. An input that is not a
     * MotionRecord throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        Direction direction2 = this.direction;
        long aLong = this.interval;
        MotionModels.MotionRecord aRecord = (MotionModels.MotionRecord) obj;
        return new MotionGroupedEvent(direction2, aRecord.timestamp, aLong, aRecord.direction);
    }

    public MotionEventMapper(Direction direction2, long j) {
        this.direction = direction2;
        this.interval = j;
    }
}
