/*
 * Immutable snapshot of the history screen: sensors and bucketed event counts, each keyed by
 * direction, plus the window start. Presenters derive new snapshots through toBuilder instead of
 * mutating fields.
 */
package app.motion.history;

import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.MotionGroupedEvent;
import app.motion.sensors.MotionSensorEntity;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Getter
@AllArgsConstructor
@Builder(toBuilder = true, builderClassName = "ViewStateBuilder")
public class MotionSensorHistoryViewState {

    /**
     * Keyed by direction, so each direction holds at most one sensor.
     */
    public final Map<Direction, MotionSensorEntity> availableSensors;

    public final Map<Direction, List<MotionGroupedEvent>> sensorEvents;

    /**
     * Start of the first bucket; the presenter sets it on a ten-minute boundary.
     */
    public final long timestampHistoryStartsFrom;

    /** The builder; the history's date picker sets the start time on it directly. */
    public static class ViewStateBuilder {
        public long timestampHistoryStartsFrom;
    }
}
