package app.place.usecase;

import k.a.i0.f_2;

/**
 * Replaces the failure with the one errorMapper produces and passes it to k.a.y.i.
 */
public final class FallbackErrorMapper implements f_2<Throwable, k.a.y<?>> {

	public final PlaceFavoriteUseCase mapper;

	@Override
	public final k.a.y<?> apply(final Throwable throwable) {
		return k.a.y.i((Throwable) mapper.errorMapper.apply(throwable));
	}

	public FallbackErrorMapper(final PlaceFavoriteUseCase mapper) {
		this.mapper = mapper;
	}
}
