/*
 * Shows the error state on the summary presenter's view each time this RxJava consumer receives a
 * Disposable.
 */
package app.place.summary.presentation;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ViewUpdateConsumer implements Consumer {
    public final PlaceSummaryPresenter presenter;

    public ViewUpdateConsumer(PlaceSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        PlaceSummaryPresenter presenter = this.presenter;
        // The value must be a Disposable; any other non-null value throws ClassCastException
        // before showError is reached.
        Disposable disposable = (Disposable) value;
        ((PlaceSummaryView) presenter.view).showError();
    }
}
