/*
 * Consumer that ignores its event and refreshes the reported flags of all comment rows via
 * refreshComments.
 */
package app.place.summary.presentation;

import io.reactivex.functions.Consumer;

public final class ReloadOnChangeConsumer implements Consumer {
	public final PlaceDetailsPresenter presenter;

	@Override
	public final void accept(Object event) {
		presenter.refreshComments();
	}

	public ReloadOnChangeConsumer(PlaceDetailsPresenter presenter) {
		this.presenter = presenter;
	}
}
