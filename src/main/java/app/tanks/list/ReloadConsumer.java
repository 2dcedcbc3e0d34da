package app.tanks.list;

import k.a.f0.c_2;
import k.a.i0.e_2;

public final class ReloadConsumer implements e_2<c_2> {
    public final SensorSharePresenter presenter;

    public ReloadConsumer(SensorSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(c_2 t) {
        // The argument is ignored. Each call only shows the progress indicator.
        presenter.view.showProgress();
    }
}
