/*
 * Calls onStarted on the fluid tank device's listener, if one is set. StartSimTask posts it before
 * scheduling the simulated readings.
 */
package app.device.monitor;

import ble.motion.ConnectableSession;

public final class StartNotifyTask implements Runnable {
    public final FluidTankDevice sensor;

    public StartNotifyTask(FluidTankDevice currentSensor) {
        sensor = currentSensor;
    }

    @Override
    public final void run() {
        FluidTankDevice session = sensor;
        ConnectableSession.ConnectableCallbacks connectableCallbacks = session.listener;
        if (connectableCallbacks != null) {
            connectableCallbacks.onStarted(session);
        }
    }
}
