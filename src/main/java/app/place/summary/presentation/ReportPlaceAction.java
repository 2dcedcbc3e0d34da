/*
 * Action that runs PlaceRemovalUseCase for the presenter's placeId. It does so only when a marker
 * is held, a place is shown, and that place's creator differs from the marker's id.
 */
package app.place.summary.presentation;

import app.model.PlaceId;
import app.place.usecase.PlaceRemovalUseCase;
import app.radar.comment.PlaceModel;

import io.reactivex.functions.Action;

import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class ReportPlaceAction implements Action {
	public final PlaceOptionsPresenter presenter;

	@Override
	public final void run() {
		if (presenter.place != null) {
			PlaceModel place = presenter.options.place;
			if (place != null) {
				// Example: a marker id equal to the place's creatorId skips the call.
				// Objects.equals also copes with null ids.
				if (!Objects.equals(presenter.place.id, place.creatorId)) {
					PlaceRemovalUseCase useCase = presenter.resources2;
					PlaceId placeId = presenter.placeId;
					Objects.requireNonNull(placeId, "placeId is marked non-null but is null");
					Single source = useCase.execute(new PlaceRemovalUseCase.PlaceRemovalParams(placeId));
					// onErrorComplete swallows failures, and the Single's value is never read.
					Completable.fromSingle(source)
							.onErrorComplete()
							.subscribe();
				}
			}
		}
	}

	public ReportPlaceAction(PlaceOptionsPresenter presenter) {
		this.presenter = presenter;
	}
}
