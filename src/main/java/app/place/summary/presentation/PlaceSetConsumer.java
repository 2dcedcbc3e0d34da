/*
 * Stores an emitted PlaceModel in the options presenter's state and shows the rebuilt state.
 */
package app.place.summary.presentation;

import app.radar.comment.PlaceModel;

import io.reactivex.functions.Consumer;

public final class PlaceSetConsumer implements Consumer {
	public final PlaceOptionsPresenter presenter;

	@Override
	public final void accept(Object event) {
		PlaceModel place = (PlaceModel) event;

		PlaceDetailsState.PlaceDetailsStateBuilder builder = presenter.options.toBuilder();
		builder.place = place;
		// Reporting is allowed only once presenter.place is non-null, as AuthorUpdateConsumer sets
		// it. The flag is recomputed on every place emission.
		builder.reportAllowed = presenter.place != null;
		PlaceDetailsState options = presenter.options = builder.build();

		((PlaceStateView) presenter.view).showState(options);
	}

	public PlaceSetConsumer(PlaceOptionsPresenter presenter) {
		this.presenter = presenter;
	}
}
