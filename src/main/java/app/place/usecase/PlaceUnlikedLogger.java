/*
 * Logs at info level, under the shared use-case-place-like tag, that the request's place was
 * unliked; the response is ignored and the id comes from the held request.
 */
package app.place.usecase;

import app.places.PlaceResponse;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class PlaceUnlikedLogger implements Consumer<PlaceResponse> {

	public final PlaceFavoriteUseCase.PlaceFavoriteParams placeRequest;

	@Override
	public final void accept(final PlaceResponse place) {
		timber.log.Timber.tag("use-case-place-like").i("Place %s is unliked", placeRequest.placeId);
	}

	public PlaceUnlikedLogger(final PlaceFavoriteUseCase.PlaceFavoriteParams placeRequest) {
		this.placeRequest = placeRequest;
	}
}
