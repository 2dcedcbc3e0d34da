/*
 * Continues place creation once an id exists: it uploads the params' photos, then the option
 * fields, in that order, and finally emits the same PlaceId for later steps. A failed upload ends
 * the Single with its error and skips the steps that follow.
 */
package app.place.usecase;

import app.model.PlaceId;

import io.reactivex.Single;

public final class PlaceUpdateFlow implements io.reactivex.functions.Function<PlaceId, Single<PlaceId>> {
    public final CreatePlaceWithPhotosUseCase.CreatePlaceParams params;
    public final CreatePlaceWithPhotosUseCase repository;

    public PlaceUpdateFlow(
            CreatePlaceWithPhotosUseCase repository,
            CreatePlaceWithPhotosUseCase.CreatePlaceParams params
    ) {
        this.repository = repository;
        this.params = params;
    }

    @Override
    public Single<PlaceId> apply(PlaceId placeId) {
        return repository
                .uploadPhotos(placeId.id, this.params.photos)
                .andThen(repository.uploadFields(placeId.id, this.params.options))
                .andThen(Single.just(placeId));

    }
}
