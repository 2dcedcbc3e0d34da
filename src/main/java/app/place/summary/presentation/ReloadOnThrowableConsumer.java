/*
 * Consumer that ignores its event and calls PlaceDetailsPresenter.refreshComments, so the view
 * receives rows with fresh reported flags.
 */
package app.place.summary.presentation;

import io.reactivex.functions.Consumer;

public final class ReloadOnThrowableConsumer implements Consumer {
	public final PlaceDetailsPresenter presenter;

	@Override
	public final void accept(Object event) {
		presenter.refreshComments();
	}

	public ReloadOnThrowableConsumer(PlaceDetailsPresenter presenter) {
		this.presenter = presenter;
	}
}
