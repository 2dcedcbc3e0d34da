package app.place.summary.presentation;

import k.a.i0.a_2;

/**
 * Hides the summary view's loading indicator when run.
 */
public final class DismissRunnable implements a_2 {
    public final PlaceSummaryPresenter presenter;

    public DismissRunnable(PlaceSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ((PlaceSummaryView) this.presenter.view).hideLoading();
    }
}
