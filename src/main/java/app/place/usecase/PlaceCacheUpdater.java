/*
 * After a successful place update, drops the cached place and reviews for that id, and drops its
 * cached photos only when the params carried photos or photo URIs.
 */
package app.place.usecase;

import app.model.PlaceId;


public final class PlaceCacheUpdater implements io.reactivex.functions.Consumer<PlaceId> {

    public final PlaceUpdateUseCase.PlaceUpdateParams params;
    public final PlaceUpdateUseCase owner;

    public PlaceCacheUpdater(PlaceUpdateUseCase owner, PlaceUpdateUseCase.PlaceUpdateParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void accept(PlaceId placeId) {
        owner.photoStore.placeCache.invalidate(placeId);
        owner.photoStore.reviewCache.invalidate(placeId);
        // Both lists must be non-null; when both are empty the photo cache is kept.
        if (!params.photos.isEmpty() || !params.photoUris.isEmpty()) {
            owner.photoStore.photoCache.invalidate(placeId);
        }
    }
}
