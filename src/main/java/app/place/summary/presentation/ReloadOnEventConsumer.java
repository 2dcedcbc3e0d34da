/*
 * Consumer that ignores its event and makes PlaceDetailsPresenter remap all rows through
 * CommentMapper via refreshComments.
 */
package app.place.summary.presentation;

import io.reactivex.functions.Consumer;

public final class ReloadOnEventConsumer implements Consumer {
	public final PlaceDetailsPresenter presenter;

	@Override
	public final void accept(Object event) {
		presenter.refreshComments();
	}

	public ReloadOnEventConsumer(PlaceDetailsPresenter presenter) {
		this.presenter = presenter;
	}
}
