/*
 * Error-resume step for report Completables: fails with the result of the report use case's
 * errorMapper() for the incoming error; the cast requires that result to be a Throwable.
 */
package app.place.usecase;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

public final class PlaceErrorMapping implements Function<Throwable, Completable> {

	public final ReportCommentResponseUseCase errorHandler;

	@Override
	public final Completable apply(final Throwable throwable) {
		return Completable.error((Throwable) errorHandler.errorMapper().apply(throwable));
	}

	public PlaceErrorMapping(final ReportCommentResponseUseCase errorHandler) {
		this.errorHandler = errorHandler;
	}
}
