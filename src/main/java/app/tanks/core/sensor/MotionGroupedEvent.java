/*
 * Immutable group of motion events: direction, timestamp, interval and event count, with
 * Lombok-generated equals, hashCode and toString over all four fields.
 */
package app.tanks.core.sensor;

import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public final class MotionGroupedEvent {
    @NonNull
    public final Direction direction;
    public final long timestamp;
    public final long interval;
    public final int eventsCount;

    public MotionGroupedEvent(@NonNull Direction direction2, long j, long j2, int i) {
        // Direction is the only field checked; null throws before any field is set.
        if (direction2 == null) {
            throw new NullPointerException("direction is marked non-null but is null");
        }

        this.direction = direction2;
        this.timestamp = j;
        this.interval = j2;
        this.eventsCount = i;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
