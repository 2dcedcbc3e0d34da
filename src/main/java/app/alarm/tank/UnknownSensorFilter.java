package app.alarm.tank;

import ble.motion.DeviceSession;

/**
 * Predicate accepting device sessions whose identifier is not among the controller's pending ids.
 */
public final class UnknownSensorFilter implements com.google.common.base.Predicate {
	public final SensorManager controller;

	public UnknownSensorFilter(SensorManager controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final boolean apply(Object object) {
		DeviceSession session = (DeviceSession) object;
		// Sessions are compared by tank identifier, so a session whose identifier is already
		// pending is rejected.
		return !this.controller.pendingIds.contains(session.getInfo().getTankIdentifier());
	}
}
