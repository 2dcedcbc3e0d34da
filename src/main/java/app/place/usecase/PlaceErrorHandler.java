/*
 * Error-resume step for Completables: fails with whatever the uploader's errorMapper returns for
 * the error, so later retry predicates see the mapped type.
 */
package app.place.usecase;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

public final class PlaceErrorHandler implements Function<Throwable, Completable> {

	public final PhotoUploader handler;

	@Override
	public final Completable apply(final Throwable throwable) {
		return Completable.error((Throwable) handler.errorMapper.apply(throwable));
	}

	public PlaceErrorHandler(final PhotoUploader handler) {
		this.handler = handler;
	}
}
