package app.place.summary.presentation;

import k.a.f0.c_2;
import k.a.i0.e_2;

/**
 * Shows the error screen whenever it is called; the value is only cast, never read.
 */
public final class ViewUpdateConsumer implements e_2 {
    public final PlaceSummaryPresenter presenter;

    public ViewUpdateConsumer(PlaceSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        PlaceSummaryPresenter presenter = this.presenter;
        c_2 disposable = (c_2) value;
        ((PlaceSummaryView) presenter.view).showError();
    }
}
