/*
 * Turns one raw Comment into an Observable of rows. placeCache maps it to a CommentModel, then
 * PlaceFavoriteMapper produces the Observable from that result.
 */
package app.place.summary.presentation;

import app.model.Comment;

import io.reactivex.functions.Function;

public final class PlaceLoadFunction implements Function {
	public final PlaceDetailsPresenter presenter;

	@Override
	public final Object apply(Object event) {
		PlaceDetailsPresenter presenter = this.presenter;
		Comment comment = (Comment) event;

		return presenter.placeCache.map(comment).flatMapObservable(new PlaceFavoriteMapper(presenter));
	}

	public PlaceLoadFunction(PlaceDetailsPresenter presenter) {
		this.presenter = presenter;
	}
}
