/*
 * Maps a loaded place to the Single returned by the presenter's locationLoader for its
 * coordinates. LocationStateConsumer is attached so the view state is rebuilt when the location
 * arrives.
 */
package app.place.summary.presentation;

import app.radar.comment.PlaceModel;

import io.reactivex.functions.Function;

public final class PlaceLocationMapper implements Function {
    public final PlaceSummaryPresenter presenter;

    public PlaceLocationMapper(PlaceSummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object value) {
        PlaceSummaryPresenter presenter = this.presenter;
        PlaceModel place = (PlaceModel) value;
        // If that Single fails, doOnSuccess is skipped and the view state keeps its earlier
        // values.
        return ((io.reactivex.Single) presenter.locationLoader.apply(place.location)).doOnSuccess(new LocationStateConsumer(presenter, place));
    }
}
