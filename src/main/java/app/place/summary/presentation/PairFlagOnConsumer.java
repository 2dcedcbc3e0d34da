/*
 * Consumer that ignores its event and marks the (key, otherKey) reply as reported by adding
 * "key/otherKey" to reportedKeys. A second add leaves one entry.
 */
package app.place.summary.presentation;

import app.model.CommentId;

import io.reactivex.functions.Consumer;

public final class PairFlagOnConsumer implements Consumer {
	public final CommentId key;
	public final CommentId otherKey;
	public final PlaceDetailsPresenter presenter;

	@Override
	public final void accept(Object event) {
		presenter.setReported(key, otherKey, true);
	}

	public PairFlagOnConsumer(PlaceDetailsPresenter presenter, CommentId key, CommentId otherKey) {
		this.presenter = presenter;
		this.key = key;
		this.otherKey = otherKey;
	}
}
