/*
 * Consumer that ignores its event and calls checkMainThread on PlaceSummaryPresenter each time an
 * event arrives.
 */
package app.place.summary.presentation;

import io.reactivex.functions.Consumer;

public final class ReloadPresenterConsumer implements Consumer {
	public final PlaceSummaryPresenter presenter;

	@Override
	public final void accept(Object event) {
		presenter.checkMainThread();
	}

	public ReloadPresenterConsumer(PlaceSummaryPresenter presenter) {
		this.presenter = presenter;
	}
}
