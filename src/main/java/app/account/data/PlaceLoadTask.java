/*
 * Callable that reads one place's photo list from PlaceRepository2's photo cache without loading.
 * It returns null when the entry is absent, which getPhotos turns into an empty Maybe.
 */
package app.account.data;

import app.model.PlaceId;
import app.model.PlacePhoto;

import java.util.List;
import java.util.concurrent.Callable;

public final class PlaceLoadTask implements Callable<List<PlacePhoto>> {
    public final PlaceRepository2 repository;
    public final PlaceId placeId;

    public PlaceLoadTask(PlaceRepository2 repository, PlaceId placeId) {
        this.repository = repository;
        this.placeId = placeId;
    }

    @Override
    public final List<PlacePhoto> call() {
        return (List<PlacePhoto>) repository.photoCache.getIfPresent(placeId);
    }
}
