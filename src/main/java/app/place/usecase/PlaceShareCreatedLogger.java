package app.place.usecase;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs a created share with the request's place id and the emitted value, under
 * use-case-share-create.
 */
public final class PlaceShareCreatedLogger implements e_2<String> {

	public final CreatePlaceShareUseCase.Params shareRequest;

	@Override
	public final void accept(final String value) {
		a_2.a("use-case-share-create").f("Share for place %s is created: %s", shareRequest.placeId, value);
	}

	public PlaceShareCreatedLogger(final CreatePlaceShareUseCase.Params shareRequest) {
		this.shareRequest = shareRequest;
	}
}
