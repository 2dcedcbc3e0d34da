/*
 * Reports one simulated fluid tank reading to the device's listener, when one is set. It sends
 * four fixed levels, then a change with a random threshold.
 */
package app.device.monitor;

import ble.motion.ConnectableSession;

public final class SimulateTask implements Runnable {
	public final FluidTankDevice sensor;

	public SimulateTask(FluidTankDevice currentSensor) {
		sensor = currentSensor;
	}

	@Override
	public final void run() {
		FluidTankDevice session = sensor;
		ConnectableSession.ConnectableCallbacks connectableCallbacks = session.listener;
		if (connectableCallbacks != null) {
			// The levels are always 2500, 2475, 2250 and 20.
			connectableCallbacks.onLevelsReported(session, 2500, 2475, 2250, 20);
			ConnectableSession.ConnectableCallbacks connectableCallbacks2 = session.listener;
			// The first value is a random entry of FluidTankDevice.thresholds, and the other three
			// are fixed at 9999.
			connectableCallbacks2.onLevelsChanged(session, FluidTankDevice.thresholds[(int) (Math.random() * FluidTankDevice.thresholds.length)], 9999, 9999, 9999);
		}
	}
}
