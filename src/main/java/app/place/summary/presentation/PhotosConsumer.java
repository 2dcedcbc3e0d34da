/*
 * Puts an emitted photo list into the options presenter's PlaceDetailsState and shows the new
 * state.
 */
package app.place.summary.presentation;

import app.radar.comment.PhotoModel;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PhotosConsumer implements Consumer {
	public final PlaceOptionsPresenter presenter;

	@Override
	public final void accept(Object event) {
		List<PhotoModel> photos = (List) event;

		PlaceDetailsState.PlaceDetailsStateBuilder builder = presenter.options.toBuilder();

		if (photos != null) {
			builder.photos = photos;
			// photosSet must be true; otherwise build() would swap in an empty list.
			builder.photosSet = true;
			PlaceDetailsState options = presenter.options = builder.build();

			((PlaceStateView) presenter.view).showState(options);
		} else {
			// A null list throws here, before the presenter's state or the view is touched.
			throw new NullPointerException("photos is marked non-null but is null");
		}
	}

	public PhotosConsumer(PlaceOptionsPresenter presenter) {
		this.presenter = presenter;
	}
}
