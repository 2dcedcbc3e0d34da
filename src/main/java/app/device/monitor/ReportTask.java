/*
 * Posts a ReportValuesTask to the tire-pressure device's callback executor, so the readings are
 * delivered there instead of on the scheduler thread.
 */
package app.device.monitor;

public final class ReportTask implements Runnable {
    public final TirePressureDevice sensor;

    public ReportTask(TirePressureDevice currentSensor) {
        sensor = currentSensor;
    }

    @Override
    public final void run() {
        TirePressureDevice session = sensor;
        session.callbackExecutor.execute(new ReportValuesTask(session));
    }
}
