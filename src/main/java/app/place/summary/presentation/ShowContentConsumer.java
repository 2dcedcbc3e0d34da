/*
 * Consumer that ignores its event and calls showEmpty on PlaceSummaryPresenter's view, cast to
 * PlaceSummaryView.
 */
package app.place.summary.presentation;

import io.reactivex.functions.Consumer;

public final class ShowContentConsumer implements Consumer {
	public final PlaceSummaryPresenter presenter;

	@Override
	public final void accept(Object event) {
		((PlaceSummaryView) presenter.view).showEmpty();
	}

	public ShowContentConsumer(PlaceSummaryPresenter presenter) {
		this.presenter = presenter;
	}
}
