package app.place.usecase;

import k.a.a_2;
import k.a.i0.f_2;

/**
 * Runs the failure through the uploader's errorMapper and passes the result to a_2.l.
 */
public final class PlaceErrorHandler implements f_2<Throwable, a_2> {

	public final PhotoUploader handler;

	@Override
	public final a_2 apply(final Throwable throwable) {
		return a_2.l((Throwable) handler.errorMapper.apply(throwable));
	}

	public PlaceErrorHandler(final PhotoUploader handler) {
		this.handler = handler;
	}
}
