/*
 * Main-thread loop step: each run polls and then reschedules the presenter's pollTask after
 * POLL_INTERVAL_MS, until detachView removes the handler's callbacks.
 */
package app.tanks.poll;

public final class PollTask implements Runnable {
    public final TankPollPresenter presenter;

    public PollTask(TankPollPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.poll();
        presenter.handler.postDelayed(presenter.pollTask, TankPollPresenter.POLL_INTERVAL_MS);
    }
}
