/*
 * Turns any error into a failed Single whose error is what the given favorite use case's
 * errorMapper returns for it, for use in error-resume steps.
 */
package app.place.usecase;

import io.reactivex.functions.Function;

public final class FallbackErrorMapper implements Function<Throwable, io.reactivex.Single<?>> {

	public final PlaceFavoriteUseCase mapper;

	@Override
	public final io.reactivex.Single<?> apply(final Throwable throwable) {
		return io.reactivex.Single.error((Throwable) mapper.errorMapper.apply(throwable));
	}

	public FallbackErrorMapper(final PlaceFavoriteUseCase mapper) {
		this.mapper = mapper;
	}
}
