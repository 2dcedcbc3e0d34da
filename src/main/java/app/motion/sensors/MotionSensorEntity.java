/*
 * Immutable per-sensor display record used by both screens. The builder defaults make a new entity
 * active with zero alarms and severity 0, and equality compares all four fields.
 */
package app.motion.sensors;

import app.tanks.core.sensor.SensorKey;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
@Builder(toBuilder = true)
public final class MotionSensorEntity {

    /**
     * Lombok makes construction throw NullPointerException when sensor is null.
     */
    @NonNull
    public final SensorKey sensor;

    @Builder.Default
    public final boolean isActive = true;

    @Builder.Default
    public final int alarmsCount = 0;

    @Builder.Default
    public final int alarmSeverity = 0;
}
