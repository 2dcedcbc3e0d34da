/*
 * Calls onStopped on the fluid tank device's listener, if one is set, reading the field once so
 * the check and the call use the same reference.
 */
package app.device.monitor;

import ble.motion.ConnectableSession;

public final class StopNotifyTask implements Runnable {
	public final FluidTankDevice sensor;

	public StopNotifyTask(FluidTankDevice currentSensor) {
		sensor = currentSensor;
	}

	@Override
	public final void run() {
		FluidTankDevice session = sensor;
		ConnectableSession.ConnectableCallbacks connectableCallbacks = session.listener;
		if (connectableCallbacks != null) {
			connectableCallbacks.onStopped(session);
		}
	}
}
