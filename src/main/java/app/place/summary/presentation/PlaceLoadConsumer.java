/*
 * Calls setReported on the details presenter with both stored comment ids and true each time this
 * RxJava consumer receives a Disposable.
 */
package app.place.summary.presentation;

import app.model.CommentId;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class PlaceLoadConsumer implements Consumer {
    public final PlaceDetailsPresenter presenter;
    public final CommentId place;
    public final CommentId otherPlace;

    public PlaceLoadConsumer(PlaceDetailsPresenter presenter, CommentId place, CommentId otherPlace) {
        this.presenter = presenter;
        this.place = place;
        this.otherPlace = otherPlace;
    }

    @Override
    public final void accept(Object value) {
        PlaceDetailsPresenter presenter = this.presenter;
        CommentId place = this.place;
        CommentId otherPlace = this.otherPlace;
        // Any other non-null value throws ClassCastException here, so setReported never runs for
        // it.
        Disposable disposable = (Disposable) value;
        presenter.setReported(place, otherPlace, true);
    }
}
