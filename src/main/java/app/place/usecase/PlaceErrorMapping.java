package app.place.usecase;

import k.a.a_2;
import k.a.i0.f_2;

/**
 * Runs the failure through errorHandler's errorMapper and passes the result to a_2.l.
 */
public final class PlaceErrorMapping implements f_2<Throwable, a_2> {

	public final ReportCommentResponseUseCase errorHandler;

	@Override
	public final a_2 apply(final Throwable throwable) {
		return a_2.l((Throwable) errorHandler.errorMapper.apply(throwable));
	}

	public PlaceErrorMapping(final ReportCommentResponseUseCase errorHandler) {
		this.errorHandler = errorHandler;
	}
}
