/*
 * Immutable overview snapshot: each sensor keyed by direction with its recent counts, plus whether
 * the motion system as a whole is active, replaced through toBuilder.
 */
package app.motion.overview;

import app.tanks.core.sensor.Direction;
import app.motion.sensors.MotionSensorEntity;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Getter
@AllArgsConstructor
@Builder(toBuilder = true)
public class MotionSensorOverviewViewState {

    public final Map<Direction, MotionSensorEntity> availableSensors;

    public final boolean isSystemActive;
}
