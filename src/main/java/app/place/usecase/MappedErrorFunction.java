/*
 * Replaces an upstream error with a failed Single of CommentResponse whose error is what the
 * create-response use case's errorMapper returns for it; the cast requires that result to be a
 * Throwable.
 */
package app.place.usecase;

import io.reactivex.functions.Function;

public final class MappedErrorFunction implements Function<Throwable, io.reactivex.Single<app.places.CommentResponse>> {

	public final CreateResponseUseCase handler;

	@Override
	public final io.reactivex.Single<app.places.CommentResponse> apply(final Throwable throwable) {
		return io.reactivex.Single.error((Throwable) handler.errorMapper.apply(throwable));
	}

	public MappedErrorFunction(final CreateResponseUseCase handler) {
		this.handler = handler;
	}
}
