/*
 * Starts a simulated fluid tank device. The listener first gets onStarted, then ScheduleSimTask
 * runs after 1 s and every 3 s after each run, with its future kept in pendingTask.
 */
package app.device.monitor;

import java.util.concurrent.TimeUnit;

public final class StartSimTask implements Runnable {
    public final FluidTankDevice sensor;

    public StartSimTask(FluidTankDevice currentSensor) {
        sensor = currentSensor;
    }

    @Override
    public final void run() {
        FluidTankDevice session = sensor;
        session.callbackExecutor.execute(new StartNotifyTask(session));
        session.pendingTask = session.scheduler.scheduleWithFixedDelay(new ScheduleSimTask(session),
                1, 3, TimeUnit.SECONDS);
    }
}
