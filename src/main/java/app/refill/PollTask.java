/*
 * Runs on the manager's scheduler and hands each re-estimate of all tracked sensors to the
 * manager's executor, so the scheduler thread itself does no estimating.
 */
package app.refill;

/**
 * Handles the periodic estimation task.
 */
public final class PollTask implements Runnable {
    public final RefillManager manager;

    public PollTask(RefillManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.executor.execute(() -> manager.syncSensorStates());
    }
}
