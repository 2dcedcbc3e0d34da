/*
 * Session contract for motion sensors. Clients receive lifecycle events, a direction-to-counter
 * map for each reading, and a set of changed directions; MotionSessionImpl fills that set only
 * with directions that dropped out.
 */
package ble.motion;

import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.EventCounter;

import java.util.Map;
import java.util.Set;

public interface MotionSession extends DeviceSession {
    void setCallbacks(MotionCallbacks listener);

    interface MotionCallbacks {
        void onStarted(MotionSession session);
        void onFailed(MotionSession session, SessionError reason);
        void onStopped(MotionSession session);

        void onLevelsReported(MotionSession session,
                              Map<Direction, EventCounter> allLevels);

        void onLevelsChanged(MotionSession session, Set<Direction> changes);
    }
}
