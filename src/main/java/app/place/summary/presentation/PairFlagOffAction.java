/*
 * Action that clears a reply's report mark. It removes the "key/otherKey" entry from
 * PlaceDetailsPresenter's reportedKeys, and removing an absent entry does nothing.
 */
package app.place.summary.presentation;

import app.model.CommentId;

import io.reactivex.functions.Action;

public final class PairFlagOffAction implements Action {
	public final CommentId key;
	public final CommentId otherKey;
	public final PlaceDetailsPresenter presenter;

	@Override
	public final void run() {
		presenter.setReported(key, otherKey, false);
	}

	public PairFlagOffAction(PlaceDetailsPresenter presenter, CommentId key, CommentId otherKey) {
		this.presenter = presenter;
		this.key = key;
		this.otherKey = otherKey;
	}
}
