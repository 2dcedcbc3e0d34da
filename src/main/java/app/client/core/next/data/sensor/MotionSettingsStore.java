package app.client.core.next.data.sensor;

import java.util.Set;

import app.tanks.core.sensor.Direction;

/**
 * Where the motion alarm reads its armed directions; the app's settings store is the one.
 */
public interface MotionSettingsStore {

    Set<Direction> getActiveDirections();
}
