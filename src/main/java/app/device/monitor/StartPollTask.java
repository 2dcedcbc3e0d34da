/*
 * Starts a simulated motion device.
 */
package app.device.monitor;

import java.util.concurrent.TimeUnit;

public final class StartPollTask implements Runnable {
    public final MotionDetectorDevice sensor;

    public StartPollTask(MotionDetectorDevice currentSensor) {
        sensor = currentSensor;
    }

    @Override
    public final void run() {
        MotionDetectorDevice session = sensor;
        // ConnectTask, which calls onStopped, is posted first. Then PollTask runs every second
        // after a 1 s delay, and its future is kept in pendingTask.
        session.callbackExecutor.execute(new ConnectTask(session));
        session.pendingTask = session.scheduler.scheduleWithFixedDelay(new PollTask(session),
                1, 1, TimeUnit.SECONDS);
    }
}
