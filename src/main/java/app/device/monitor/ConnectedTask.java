/*
 * Calls onStarted on the motion device's listener, if one is set, reading the field once so the
 * check and call use the same reference.
 */
package app.device.monitor;

import ble.motion.MotionSession;

public final class ConnectedTask implements Runnable {
	public final MotionDetectorDevice sensor;

	public ConnectedTask(MotionDetectorDevice currentSensor) {
		sensor = currentSensor;
	}

	@Override
	public final void run() {
		MotionDetectorDevice session = sensor;
		MotionSession.MotionCallbacks motionCallbacks = session.listener;
		if (motionCallbacks != null) {
			motionCallbacks.onStarted(session);
		}
	}
}
