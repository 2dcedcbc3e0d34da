package app.tanks.list;

import k.a.i0.a_2;

public final class ShareRefreshRunnable implements a_2 {
    public final SensorSharePresenter presenter;

    /**
     * Closes the screen via finish; the router must be a TankUpdateListener.
     */
    @Override
    public final void run() {
        ((TankUpdateListener) this.presenter.router).finish();
    }

    public ShareRefreshRunnable(SensorSharePresenter sensorSharePresenter) {
        this.presenter = sensorSharePresenter;
    }
}
