/*
 * Action that loads the details of PlaceSummaryPresenter's placeId, hands a successful result to
 * LocationUpdateConsumer, and passes the stream through ErrorHandlingSourceTransformer.
 */
package app.place.summary.presentation;

import app.presenter.rx.ErrorHandlingSourceTransformer;
import app.util.Outlines;

import io.reactivex.functions.Action;

import io.reactivex.disposables.CompositeDisposable;

public final class LocationLoadAction implements Action {
	public final PlaceSummaryPresenter presenter;

	@Override
	public final void run() {
		CompositeDisposable disposables = presenter.disposables;
		// doOnSuccess comes before compose, so the view state is updated only for a successful
		// load. The subscription goes into the presenter's CompositeDisposable.
		Outlines.subscribeInto(presenter.placeDetailsLoader
				.load(presenter.placeId)
				.doOnSuccess(new LocationUpdateConsumer(presenter))
				.compose(new ErrorHandlingSourceTransformer(presenter)), disposables);
	}

	public LocationLoadAction(PlaceSummaryPresenter presenter) {
		this.presenter = presenter;
	}
}
