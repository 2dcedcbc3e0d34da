package app.tanks.list;

import k.a.i0.e_2;

public final class RefreshConsumer2 implements e_2 {
    public final SensorSharePresenter presenter;

    @Override
    public final void accept(Object obj) {
        // Ignores the emitted value and closes the screen through the router's finish call.
        SensorSharePresenter presenter = this.presenter;
        ((TankUpdateListener) presenter.router).finish();
    }

    public RefreshConsumer2(SensorSharePresenter sensorSharePresenter) {
        this.presenter = sensorSharePresenter;
    }
}
