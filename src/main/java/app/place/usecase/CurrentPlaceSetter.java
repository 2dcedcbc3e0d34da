/*
 * Stores the emitted place id on the owning create use case; PlaceLoadCallable then updates that
 * place instead of creating another one.
 */
package app.place.usecase;

import app.model.PlaceId;

public final class CurrentPlaceSetter implements io.reactivex.functions.Consumer<PlaceId> {
    public final CreatePlaceWithPhotosUseCase owner;

    public CurrentPlaceSetter(CreatePlaceWithPhotosUseCase owner) {
        this.owner = owner;
    }

    @Override
    public void accept(PlaceId placeId) {
        this.owner.placeId = placeId;
    }
}
