/*
 * Consumer that ignores its value and tells the presenter's router, cast to TankUpdateListener, to
 * finish; a router of another type makes the cast fail.
 */
package app.tanks.list;

import io.reactivex.functions.Consumer;

public final class RefreshConsumer2 implements Consumer {
    public final SensorSharePresenter presenter;

    @Override
    public final void accept(Object obj) {
        SensorSharePresenter presenter = this.presenter;
        ((TankUpdateListener) presenter.router).finish();
    }

    public RefreshConsumer2(SensorSharePresenter sensorSharePresenter) {
        this.presenter = sensorSharePresenter;
    }
}
