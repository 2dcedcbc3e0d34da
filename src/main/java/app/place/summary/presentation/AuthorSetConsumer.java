/*
 * Stores an emitted RadarMarker as the author in the options presenter's PlaceDetailsState and
 * pushes the rebuilt state to the view.
 */
package app.place.summary.presentation;

import app.radar.comment.RadarMarker;

import io.reactivex.functions.Consumer;

public final class AuthorSetConsumer implements Consumer {
	public final PlaceOptionsPresenter presenter;

	@Override
	public final void accept(Object event) {
		RadarMarker author = (RadarMarker) event;

		// toBuilder carries place, reportAllowed, photos and options over unchanged. Only the
		// author differs, and the presenter field is replaced before the view sees it.
		PlaceDetailsState.PlaceDetailsStateBuilder builder = presenter.options.toBuilder();
		builder.author = author;
		PlaceDetailsState options = presenter.options = builder.build();

		((PlaceStateView) presenter.view).showState(options);
	}

	public AuthorSetConsumer(PlaceOptionsPresenter presenter) {
		this.presenter = presenter;
	}
}
