/*
 * Records each emitted RadarMarker in the options presenter's place field. PlaceSetConsumer and
 * ReportPlaceAction later test that field for null.
 */
package app.place.summary.presentation;

import app.radar.comment.RadarMarker;

import io.reactivex.functions.Consumer;

public final class AuthorUpdateConsumer implements Consumer {
	public final PlaceOptionsPresenter presenter;

	@Override
	public final void accept(Object event) {
		presenter.place = (RadarMarker) event;
	}

	public AuthorUpdateConsumer(PlaceOptionsPresenter presenter) {
		this.presenter = presenter;
	}
}
