/*
 * Action that clears a reply's report mark by removing "key/otherKey" from PlaceDetailsPresenter's
 * reportedKeys; it has no effect if the key is absent.
 */
package app.place.summary.presentation;

import app.model.CommentId;

import io.reactivex.functions.Action;

public final class ReportFlagOffAction implements Action {
	public final CommentId key;
	public final CommentId otherKey;
	public final PlaceDetailsPresenter presenter;

	@Override
	public final void run() {
		presenter.setReported(key, otherKey, false);
	}

	public ReportFlagOffAction(PlaceDetailsPresenter presenter, CommentId key, CommentId otherKey) {
		this.presenter = presenter;
		this.key = key;
		this.otherKey = otherKey;
	}
}
