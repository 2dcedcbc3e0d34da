/*
 * Runnable that reloads the presenter with the token source's current value, read when the task
 * runs rather than when it was created.
 */
package app.tanks.list;

public final class HostReloadTask implements Runnable {
    public final SensorSharePresenter presenter;

    @Override
    public final void run() {
        SensorSharePresenter presenter = this.presenter;
        presenter.reload(presenter.tokenSource.current());
    }

    public HostReloadTask(SensorSharePresenter sensorSharePresenter) {
        this.presenter = sensorSharePresenter;
    }
}
