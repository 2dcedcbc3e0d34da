package app.tanks.poll;

import app.tank.sensor.TankInfo;

import k.a.i0.e_2;

public final class PollConsumer implements e_2<TankInfo> {
    public final TankPollPresenter presenter;

    public PollConsumer(TankPollPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(TankInfo t) {
        // The emitted TankInfo is ignored. Each emission triggers a fresh poll.
        presenter.poll();
    }
}
