/*
 * Calls onError on the tire-pressure device's probe listener, if one is set. StartReportTask posts
 * it first when reporting starts.
 */
package app.device.monitor;

import ble.motion.ProbeSession;

public final class ErrorTask implements Runnable {
    public final TirePressureDevice sensor;

    public ErrorTask(TirePressureDevice currentSensor) {
        sensor = currentSensor;
    }

    @Override
    public final void run() {
        TirePressureDevice session = sensor;
        ProbeSession.ProbeCallbacks probeCallbacks = session.listener;
        if (probeCallbacks != null) {
            probeCallbacks.onError(session);
        }
    }
}
