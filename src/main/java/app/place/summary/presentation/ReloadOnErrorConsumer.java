/*
 * Consumer that ignores its event and re-derives each row's reported flag through
 * PlaceDetailsPresenter.refreshComments.
 */
package app.place.summary.presentation;

import io.reactivex.functions.Consumer;

public final class ReloadOnErrorConsumer implements Consumer {
	public final PlaceDetailsPresenter presenter;

	@Override
	public final void accept(Object event) {
		presenter.refreshComments();
	}

	public ReloadOnErrorConsumer(PlaceDetailsPresenter presenter) {
		this.presenter = presenter;
	}
}
