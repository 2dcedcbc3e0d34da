/*
 * Consumer that ignores its event and has PlaceDetailsPresenter recompute every row's reported
 * flag through refreshComments.
 */
package app.place.summary.presentation;

import io.reactivex.functions.Consumer;

public final class ReloadOnAbortConsumer implements Consumer {
	public final PlaceDetailsPresenter presenter;

	@Override
	public final void accept(Object event) {
		presenter.refreshComments();
	}

	public ReloadOnAbortConsumer(PlaceDetailsPresenter presenter) {
		this.presenter = presenter;
	}
}
