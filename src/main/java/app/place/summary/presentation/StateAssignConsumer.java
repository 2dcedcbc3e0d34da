/*
 * Stores each emitted RadarMarker in PlaceSummaryPresenter's place field, replacing the previous
 * one. Any other event type fails the cast.
 */
package app.place.summary.presentation;

import app.radar.comment.RadarMarker;

import io.reactivex.functions.Consumer;

public final class StateAssignConsumer implements Consumer {
	public final PlaceSummaryPresenter presenter;

	@Override
	public final void accept(Object event) {
		presenter.place = (RadarMarker) event;
	}

	public StateAssignConsumer(PlaceSummaryPresenter presenter) {
		this.presenter = presenter;
	}
}
