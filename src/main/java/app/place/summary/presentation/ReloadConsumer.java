/*
 * Asks the details presenter to refresh its comments each time this RxJava consumer receives a
 * Disposable.
 */
package app.place.summary.presentation;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ReloadConsumer implements Consumer {
    public final PlaceDetailsPresenter presenter;

    public ReloadConsumer(PlaceDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        PlaceDetailsPresenter presenter = this.presenter;
        // The value must be a Disposable; any other non-null value throws ClassCastException
        // before refreshComments runs.
        Disposable disposable = (Disposable) value;
        presenter.refreshComments();
    }
}
