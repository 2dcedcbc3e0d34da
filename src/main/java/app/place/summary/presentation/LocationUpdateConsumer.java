/*
 * Merges a freshly loaded PlaceModel into PlaceSummaryPresenter's view state, keeping the location
 * it already holds, and shows the result.
 */
package app.place.summary.presentation;

import app.radar.comment.PlaceLocation;
import app.radar.comment.PlaceModel;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class LocationUpdateConsumer implements Consumer {
	public final PlaceSummaryPresenter presenter;

	@Override
	public final void accept(Object event) {
		PlaceModel place = (PlaceModel) event;

		PlaceLocation placeLocation = presenter.viewState.place;
		// The existing place location is a precondition. If it is null, a NullPointerException is
		// thrown before the presenter or the view changes.
		Objects.requireNonNull(placeLocation);

		PlaceSummaryViewState.ViewStateBuilder builder = presenter.viewState.toBuilder();
		// Only the place part is replaced; the previous location is carried into the new
		// PlaceLocation.
		builder.place = new PlaceLocation(place, placeLocation.location);
		PlaceSummaryViewState viewState = presenter.viewState = builder.build();

		((PlaceSummaryView) presenter.view).showViewState(viewState);
	}

	public LocationUpdateConsumer(PlaceSummaryPresenter presenter) {
		this.presenter = presenter;
	}
}
