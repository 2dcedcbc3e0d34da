/*
 * Replaces an upstream error with a failed Single of Boolean carrying the favorite use case's
 * errorMapper result, for use with onErrorResumeNext.
 */
package app.place.usecase;

import io.reactivex.Single;

public final class ReportErrorMapper2 implements io.reactivex.functions.Function<Throwable, Single<Boolean>> {
    public final PlaceFavoriteUseCase owner;

    public ReportErrorMapper2(PlaceFavoriteUseCase owner) {
        this.owner = owner;
    }

    @Override
    public Single<Boolean> apply(Throwable throwable) {
        return Single.error(owner.errorMapper.apply(throwable));
    }
}
