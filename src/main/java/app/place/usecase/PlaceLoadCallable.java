/*
 * Picks the request that saves a place: while the owner has no placeId it calls createPlace,
 * otherwise it calls updatePlace for that id, and both use a request built from params.
 */
package app.place.usecase;

import java.util.concurrent.Callable;

import app.model.PlaceId;

import io.reactivex.Single;

public final class PlaceLoadCallable implements Callable<Single<app.places.Place>> {
    public final CreatePlaceWithPhotosUseCase.CreatePlaceParams params;
    public final CreatePlaceWithPhotosUseCase owner;

    public PlaceLoadCallable(CreatePlaceWithPhotosUseCase owner, CreatePlaceWithPhotosUseCase.CreatePlaceParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public Single<app.places.Place> call() {
        // Reads the field once, so the null check and the update call use the same value.
        PlaceId placeId = owner.placeId;
        return placeId == null ?
                this.owner.service.createPlace(owner.toPlaceRequest(params)) :
                this.owner.service.updatePlace(placeId.id, owner.toPlaceRequest(params));
    }
}
