/*
 * Consumer that ignores its event and calls refreshComments to update every row's reported flag
 * from reportedKeys.
 */
package app.place.summary.presentation;

import io.reactivex.functions.Consumer;

public final class ReloadOnFailureConsumer implements Consumer {
	public final PlaceDetailsPresenter presenter;

	@Override
	public final void accept(Object event) {
		presenter.refreshComments();
	}

	public ReloadOnFailureConsumer(PlaceDetailsPresenter presenter) {
		this.presenter = presenter;
	}
}
