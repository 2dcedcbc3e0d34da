package app.place.summary.presentation;

import k.a.f0.c_2;
import k.a.i0.e_2;

/**
 * Only runs checkMainThread on the summary presenter; the value is cast and unused.
 */
public final class RefreshConsumer implements e_2 {
    public final PlaceSummaryPresenter presenter;

    public RefreshConsumer(PlaceSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        PlaceSummaryPresenter presenter = this.presenter;
        c_2 disposable = (c_2) value;
        presenter.checkMainThread();
    }
}
