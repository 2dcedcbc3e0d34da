package app.place.summary.presentation;

import app.model.CommentId;

import k.a.f0.c_2;
import k.a.i0.e_2;

/**
 * Sets the reported flag for one comment id to true; DeferredSaveRunnable sets the same id back to
 * false.
 */
public final class PlaceSaveConsumer implements e_2 {
    public final PlaceDetailsPresenter presenter;
    public final CommentId place;

    public PlaceSaveConsumer(PlaceDetailsPresenter presenter, CommentId place) {
        this.presenter = presenter;
        this.place = place;
    }

    @Override
    public final void accept(Object value) {
        PlaceDetailsPresenter presenter = this.presenter;
        CommentId place = this.place;
        c_2 disposable = (c_2) value;
        presenter.setPlaceReported(place, true);
    }
}
