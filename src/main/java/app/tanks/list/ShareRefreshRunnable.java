/*
 * Action that, when run, tells the presenter's router, cast to TankUpdateListener, to finish;
 * RefreshConsumer2 takes the same step for emitted values.
 */
package app.tanks.list;

import io.reactivex.functions.Action;

public final class ShareRefreshRunnable implements Action {
    public final SensorSharePresenter presenter;

    @Override
    public final void run() {
        ((TankUpdateListener) this.presenter.router).finish();
    }

    public ShareRefreshRunnable(SensorSharePresenter sensorSharePresenter) {
        this.presenter = sensorSharePresenter;
    }
}
