package app.account.data;

import app.model.Place;
import app.model.PlaceId;
import java.util.concurrent.Callable;

/**
 * Callable that reads a place by id from the repository's placeCache. It only returns a place that
 * is already cached.
 */
public final class LoadUserCall2 implements Callable<Place> {

    public final PlaceRepository2 repository;
    public final PlaceId placeId;

    @Override
    public final Place call() {
        return (Place) repository.placeCache.getIfPresent(placeId);
    }

    public LoadUserCall2(PlaceRepository2 repository,
                         PlaceId placeId) {
        this.repository = repository;
        this.placeId = placeId;
    }
}
