/*
 * Hides the loading indicator on the summary presenter's view when this RxJava action runs,
 * exactly as HideRunnable does.
 */
package app.place.summary.presentation;

import io.reactivex.functions.Action;

public final class DismissRunnable implements Action {
    public final PlaceSummaryPresenter presenter;

    public DismissRunnable(PlaceSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ((PlaceSummaryView) this.presenter.view).hideLoading();
    }
}
