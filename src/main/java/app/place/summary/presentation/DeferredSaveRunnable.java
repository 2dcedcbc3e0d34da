/*
 * Clears the reported flag for the stored comment id on the details presenter when this RxJava
 * action runs.
 */
package app.place.summary.presentation;

import app.model.CommentId;

import io.reactivex.functions.Action;

public final class DeferredSaveRunnable implements Action {
    public final PlaceDetailsPresenter presenter;
    public final CommentId place;

    public DeferredSaveRunnable(PlaceDetailsPresenter presenter, CommentId place) {
        this.presenter = presenter;
        this.place = place;
    }

    @Override
    public final void run() {
        // Passes false, undoing the true that LikeConsumer and PlaceSaveConsumer pass for an id.
        this.presenter.setPlaceReported(this.place, false);
    }
}
