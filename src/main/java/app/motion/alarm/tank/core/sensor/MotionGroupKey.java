package app.motion.alarm.tank.core.sensor;

import com.google.common.base.Function;

import app.db.motion.MotionEvent2;
import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.MotionGroupedEvent;

/**
 * Turns one counted interval of a direction's movements (a row of the history query) into the
 * event the history chart shows.
 */
public final class MotionGroupKey implements Function<MotionEvent2.Group, MotionGroupedEvent> {
    public final Direction direction;
    public final long interval;

    public MotionGroupKey(Direction direction, long interval) {
        this.direction = direction;
        this.interval = interval;
    }

    @Override
    public MotionGroupedEvent apply(MotionEvent2.Group group) {
        return new MotionGroupedEvent(direction, group.groupStart, interval, group.eventsCount);
    }
}
