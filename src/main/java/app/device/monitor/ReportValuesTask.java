/*
 * Sends one round of random readings to the tire-pressure device's probe listener, but only when a
 * listener is set. StartReportTask schedules it through ReportTask.
 */
package app.device.monitor;

import android.os.SystemClock;

import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;
import app.tank.sensor.SignalLevel;
import ble.motion.ProbeSession;

public final class ReportValuesTask implements Runnable {
    public final TirePressureDevice sensor;

    public ReportValuesTask(TirePressureDevice currentSensor) {
        sensor = currentSensor;
    }

    @Override
    public final void run() {
        TirePressureDevice session = sensor;
        ProbeSession.ProbeCallbacks probeCallbacks = session.listener;
        if (probeCallbacks != null) {
            // Math.random() * 6.0 lies in [0, 6), so the pressure is built from 0 up to just under
            // 6 hundredths.
            probeCallbacks.onPressure(session, Pressure.fromHundredths((float) (Math.random() * 6.0)));
            // The temperature lies in [0, 100) °C.
            session.listener.onTemperature(session, Temperature.fromCelsius((float) (Math.random() * 100.0)));
            session.listener.onSignalLevel(session, SignalLevel.StrongSignal, SystemClock.elapsedRealtime());
            // 2200 + [0, 2000) is truncated to an int, so the voltage runs from 2200 to 4199.
            session.listener.onVoltage(session, (int) (Math.random() * 2000.0 + 2200.0));
        }
    }
}
