/*
 * Tells the summary presenter's view to reload when this RxJava action runs, which is the same
 * call PlaceSummaryView.showReady makes.
 */
package app.place.summary.presentation;

import io.reactivex.functions.Action;

public final class ReloadRunnable implements Action {
    public final PlaceSummaryPresenter presenter;

    public ReloadRunnable(PlaceSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ((PlaceSummaryView) this.presenter.view).reload();
    }
}
