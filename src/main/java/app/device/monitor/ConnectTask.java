/*
 * Calls onStopped on the motion device's listener, if one is set. StartPollTask posts it when
 * polling begins.
 */
package app.device.monitor;

import ble.motion.MotionSession;

public final class ConnectTask implements Runnable {
    public final MotionDetectorDevice sensor;

    public ConnectTask(MotionDetectorDevice currentSensor) {
        sensor = currentSensor;
    }

    @Override
    public final void run() {
        MotionDetectorDevice session = sensor;
        // The listener is read once, so the null check and the call use the same reference.
        MotionSession.MotionCallbacks motionCallbacks = session.listener;
        if (motionCallbacks != null) {
            motionCallbacks.onStopped(session);
        }
    }
}
