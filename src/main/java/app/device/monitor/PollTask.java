/*
 * Posts a SampleTask to the motion device's callback executor. The scheduler thread only posts,
 * and sampling and listener calls run on the callback executor.
 */
package app.device.monitor;

public final class PollTask implements Runnable {
    public final MotionDetectorDevice sensor;

    public PollTask(MotionDetectorDevice currentSensor) {
        sensor = currentSensor;
    }

    @Override
    public final void run() {
        MotionDetectorDevice session = sensor;
        session.callbackExecutor.execute(new SampleTask(session));
    }
}
