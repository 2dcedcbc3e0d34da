/*
 * Shows a received String title on the summary view, together with the place model taken from the
 * presenter's current view state.
 */
package app.place.summary.presentation;

import io.reactivex.functions.Consumer;

public final class ErrorMessageConsumer implements Consumer {
    public final PlaceSummaryPresenter presenter;

    public ErrorMessageConsumer(PlaceSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        PlaceSummaryPresenter presenter = this.presenter;
        // viewState.place starts null in attachView and is filled by LocationStateConsumer; before
        // that, reading its place throws NullPointerException.
        String title = (String) value;
        ((PlaceSummaryView) presenter.view).showTitle(presenter.viewState.place.place, title);
    }
}
