/*
 * Rx callback that runs one poll on the presenter for each TankInfo emission; the emitted value
 * itself is ignored.
 */
package app.tanks.poll;

import app.tank.sensor.TankInfo;

import io.reactivex.functions.Consumer;

public final class PollConsumer implements Consumer<TankInfo> {
    public final TankPollPresenter presenter;

    public PollConsumer(TankPollPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(TankInfo t) {
        presenter.poll();
    }
}
