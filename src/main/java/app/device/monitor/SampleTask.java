/*
 * Reports a random Direction from the device's positions together with a random threshold from
 * MotionDetectorDevice.thresholds, as a single-entry map. The listener must be set.
 */
package app.device.monitor;

import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.EventCounter;
import ble.motion.MotionSession;
import com.google.common.collect.ImmutableMap;

public final class SampleTask implements Runnable {
    public final MotionDetectorDevice sensor;

    public SampleTask(MotionDetectorDevice currentSensor) {
        sensor = currentSensor;
    }

    @Override
    public final void run() {
        MotionDetectorDevice session = sensor;
        if (session.listener != null) {
            // Truncating Math.random() * size gives an index from 0 to size - 1, so positions must
            // not be empty.
            Direction direction = session.positions.get((int) (Math.random() * session.positions.size()));
            EventCounter eventCounter = new EventCounter(MotionDetectorDevice.thresholds[(int) (Math.random() * MotionDetectorDevice.thresholds.length)]);
            MotionSession.MotionCallbacks motionCallbacks = session.listener;
            motionCallbacks.onLevelsReported(session, ImmutableMap.of(direction, eventCounter));
        }
    }
}
