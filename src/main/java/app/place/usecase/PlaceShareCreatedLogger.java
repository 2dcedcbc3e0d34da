/*
 * Logs the created share value with the place id of the request it holds, at info level under the
 * use-case-share-create tag; one instance per request.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class PlaceShareCreatedLogger implements Consumer<String> {

	public final CreatePlaceShareUseCase.Params shareRequest;

	@Override
	public final void accept(final String value) {
		timber.log.Timber.tag("use-case-share-create").i("Share for place %s is created: %s", shareRequest.placeId(), value);
	}

	public PlaceShareCreatedLogger(final CreatePlaceShareUseCase.Params shareRequest) {
		this.shareRequest = shareRequest;
	}
}
