/*
 * Calls onReady on the tire-pressure device's probe listener, if one is set, reading the field
 * once so the check and call use the same reference.
 */
package app.device.monitor;

import ble.motion.ProbeSession;

public final class ReadyTask implements Runnable {
    public final TirePressureDevice sensor;

    public ReadyTask(TirePressureDevice currentSensor) {
        sensor = currentSensor;
    }

    @Override
    public final void run() {
        TirePressureDevice session = sensor;
        ProbeSession.ProbeCallbacks probeCallbacks = session.listener;
        if (probeCallbacks != null) {
            probeCallbacks.onReady(session);
        }
    }
}
