/*
 * Calls checkMainThread on the summary presenter each time this RxJava consumer receives a
 * Disposable.
 */
package app.place.summary.presentation;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RefreshConsumer implements Consumer {
    public final PlaceSummaryPresenter presenter;

    public RefreshConsumer(PlaceSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        PlaceSummaryPresenter presenter = this.presenter;
        // The value must be a Disposable; any other non-null value throws ClassCastException
        // before the thread check runs.
        Disposable disposable = (Disposable) value;
        presenter.checkMainThread();
    }
}
