package app.place.summary.presentation;

import k.a.f0.c_2;
import k.a.i0.e_2;

/**
 * Asks the details presenter to refresh its comments on any value; the value is unused.
 */
public final class ReloadConsumer implements e_2 {
    public final PlaceDetailsPresenter presenter;

    public ReloadConsumer(PlaceDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        PlaceDetailsPresenter presenter = this.presenter;
        c_2 disposable = (c_2) value;
        presenter.refreshComments();
    }
}
