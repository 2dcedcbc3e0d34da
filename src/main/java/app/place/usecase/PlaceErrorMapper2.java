/*
 * Replaces an upstream error with a failed Single of Place carrying the create-place use case's
 * errorMapper result; that result is cast to Throwable before Single.error wraps it.
 */
package app.place.usecase;

import app.model.PlaceId;

import io.reactivex.Single;

public final class PlaceErrorMapper2 implements io.reactivex.functions.Function<Throwable, Single<app.places.Place>> {
    public final CreatePlaceWithPhotosUseCase owner;

    public PlaceErrorMapper2(CreatePlaceWithPhotosUseCase owner) {
        this.owner = owner;
    }

    @Override
    public Single<app.places.Place> apply(Throwable throwable) {
        return Single.error((Throwable) owner.errorMapper.apply(throwable));
    }
}
