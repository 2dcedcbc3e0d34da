package app.place.summary.presentation;

import k.a.i0.a_2;

/**
 * Tells the summary view to reload when run; it takes no input.
 */
public final class ReloadRunnable implements a_2 {
    public final PlaceSummaryPresenter presenter;

    public ReloadRunnable(PlaceSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ((PlaceSummaryView) this.presenter.view).reload();
    }
}
