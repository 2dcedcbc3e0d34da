/*
 * Marks the stored comment id as reported on the details presenter each time this RxJava consumer
 * receives a Disposable.
 */
package app.place.summary.presentation;

import app.model.CommentId;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class LikeConsumer implements Consumer {
    public final PlaceDetailsPresenter presenter;
    public final CommentId place;

    public LikeConsumer(PlaceDetailsPresenter presenter, CommentId place) {
        this.presenter = presenter;
        this.place = place;
    }

    @Override
    public final void accept(Object value) {
        PlaceDetailsPresenter presenter = this.presenter;
        CommentId place = this.place;
        Disposable disposable = (Disposable) value;
        // Passes true, while DeferredSaveRunnable passes false for an id, so the two together set
        // and then clear the flag.
        presenter.setPlaceReported(place, true);
    }
}
