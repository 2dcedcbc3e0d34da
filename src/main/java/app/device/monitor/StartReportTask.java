/*
 * Starts a simulated tire-pressure device. The listener first gets onError, then ReportTask runs 1
 * s later and then every 5 s after each run, with its future kept in pendingTask.
 */
package app.device.monitor;

import java.util.concurrent.TimeUnit;

public final class StartReportTask implements Runnable {
    public final TirePressureDevice sensor;

    public StartReportTask(TirePressureDevice currentSensor) {
        sensor = currentSensor;
    }

    @Override
    public final void run() {
        TirePressureDevice session = sensor;
        session.callbackExecutor.execute(new ErrorTask(session));
        session.pendingTask = session.scheduler.scheduleWithFixedDelay(new ReportTask(session),
                1, 5, TimeUnit.SECONDS);
    }
}
