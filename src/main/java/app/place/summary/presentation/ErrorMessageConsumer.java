package app.place.summary.presentation;

import k.a.i0.e_2;

/**
 * Shows the title for the current place. viewState and viewState.place must be set first,
 * otherwise this throws NullPointerException.
 */
public final class ErrorMessageConsumer implements e_2 {
    public final PlaceSummaryPresenter presenter;

    public ErrorMessageConsumer(PlaceSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        PlaceSummaryPresenter presenter = this.presenter;
        String title = (String) value;
        ((PlaceSummaryView) presenter.view).showTitle(presenter.viewState.place.place, title);
    }
}
