/*
 * Action that clears a top-level comment's report mark by removing its bare id string from
 * PlaceDetailsPresenter's reportedKeys.
 */
package app.place.summary.presentation;

import app.model.CommentId;

import io.reactivex.functions.Action;

public final class PlaceUnflagAction implements Action {
	public final CommentId key;
	public final PlaceDetailsPresenter presenter;

	@Override
	public final void run() {
		presenter.setPlaceReported(key, false);
	}

	public PlaceUnflagAction(PlaceDetailsPresenter presenter, CommentId key) {
		this.presenter = presenter;
		this.key = key;
	}
}
