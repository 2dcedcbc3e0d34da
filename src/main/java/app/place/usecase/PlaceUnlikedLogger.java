package app.place.usecase;

import app.places.client.data.api.PlaceResponse;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs the unlike using the request's place id; the emitted place itself is not used.
 */
public final class PlaceUnlikedLogger implements e_2<PlaceResponse> {

	public final PlaceFavoriteUseCase.PlaceFavoriteParams placeRequest;

	@Override
	public final void accept(final PlaceResponse place) {
		a_2.a("use-case-place-like").f("Place %s is unliked", placeRequest.placeId);
	}

	public PlaceUnlikedLogger(final PlaceFavoriteUseCase.PlaceFavoriteParams placeRequest) {
		this.placeRequest = placeRequest;
	}
}
