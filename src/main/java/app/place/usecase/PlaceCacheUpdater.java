package app.place.usecase;

import app.model.PlaceId;

import e.g.b.b.h_2;

public final class PlaceCacheUpdater implements k.a.i0.e_2<PlaceId> {

    public final PlaceUpdateUseCase.PlaceUpdateParams params;
    public final PlaceUpdateUseCase owner;

    public PlaceCacheUpdater(PlaceUpdateUseCase owner, PlaceUpdateUseCase.PlaceUpdateParams params) {
        this.owner = owner;
        this.params = params;
    }

    /**
     * The casts need these fields to hold h_2.n_2 instances, or ClassCastException is thrown.
     */
    @Override
    public void accept(PlaceId placeId) {
        ((h_2.n_2) owner.photoStore.placeUpdates).b(placeId);
        ((h_2.n_2) owner.photoStore.placeListUpdates).b(placeId);
        // Place and list updates always fire; the photo update fires only when photos or photoUris
        // is non-empty.
        if (!params.photos.isEmpty() || !params.photoUris.isEmpty()) {
            ((h_2.n_2) owner.photoStore.photoUpdates).b(placeId);
        }
    }
}
