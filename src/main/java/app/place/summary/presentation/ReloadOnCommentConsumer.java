/*
 * Consumer that ignores its event and calls refreshComments, so every row shows the current
 * reportedKeys.
 */
package app.place.summary.presentation;

import io.reactivex.functions.Consumer;

public final class ReloadOnCommentConsumer implements Consumer {
	public final PlaceDetailsPresenter presenter;

	@Override
	public final void accept(Object event) {
		presenter.refreshComments();
	}

	public ReloadOnCommentConsumer(PlaceDetailsPresenter presenter) {
		this.presenter = presenter;
	}
}
