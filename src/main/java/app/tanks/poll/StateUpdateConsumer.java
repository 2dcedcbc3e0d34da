/*
 * Rx callback that pushes the presenter's current reading to the view without recomputing it; the
 * presenter uses it for the stream's first element.
 */
package app.tanks.poll;

import app.tank.sensor.TankInfo;

import io.reactivex.functions.Consumer;

public final class StateUpdateConsumer implements Consumer<TankInfo> {
    public final TankPollPresenter presenter;

    public StateUpdateConsumer(TankPollPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(TankInfo t) {
        presenter.pushReading();
    }
}
