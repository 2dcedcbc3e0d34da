/*
 * Caches places, photo lists and review lists per place id, all three built from one spec and
 * ticker. Places are written through cachePlace and cachePlaces. Each single read wraps a cache
 * lookup in Maybe.fromCallable, so a miss completes with no item and an exception reaches the
 * subscriber. The region and page queries complete at once with no list, whatever their arguments.
 */
package app.account.data;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheBuilderSpec;

import app.model.LocationCoordinates;
import app.model.LocationRegion;
import app.model.Place;
import app.model.PlaceId;
import app.model.PlaceOption;
import app.model.PlacePhoto;

import java.util.Collection;
import java.util.List;

public final class PlaceRepository2 implements PlaceDataSource {

    public final Cache<PlaceId, Place> placeCache;
    public final Cache<PlaceId, List<PlacePhoto>> photoCache;
    public final Cache<PlaceId, List<PlaceOption>> reviewCache;

    public PlaceRepository2(CacheBuilderSpec loader, com.google.common.base.Ticker options) {
        placeCache = CacheBuilder.from(loader)
                .ticker(options)
                .build();
        photoCache = CacheBuilder.from(loader)
                .ticker(options)
                .build();
        reviewCache = CacheBuilder.from(loader)
                .ticker(options)
                .build();
    }

    public void cachePlaces(Collection<Place> value) {
        // Each place is stored under its own id, so a repeated id keeps the last such place in the
        // collection.
        for (Place user : value) {
            cachePlace(user);
        }
    }

    public void cachePlace(Place place) {
        placeCache.put(place.id, place);
    }

    @Override
    public io.reactivex.Observable<Place> getPlace(PlaceId placeId) {
        return io.reactivex.Maybe.fromCallable(new LoadUserCall2(this, placeId))
                .toObservable();
    }

    @Override
    public io.reactivex.Observable<List<PlacePhoto>> getPhotos(PlaceId placeId) {
        // The task reads photoCache without loading, so photos appear only after an entry has been
        // put there.
        return io.reactivex.Maybe.fromCallable(new PlaceLoadTask(this, placeId))
                .toObservable();
    }

    @Override
    public io.reactivex.Observable<List<PlaceOption>> getReviews(PlaceId placeId) {
        return io.reactivex.Maybe.fromCallable(new ReviewLoadTask(this, placeId))
                .toObservable();
    }

    @Override
    public io.reactivex.Observable<List<Place>> getPlaces(LocationRegion region) {
        return (io.reactivex.Observable<List<Place>>) (io.reactivex.Observable) io.reactivex.Observable.empty();
    }

    @Override
    public io.reactivex.Observable<List<Place>> getPlacesPage(LocationCoordinates location, int pageNumber) {
        return (io.reactivex.Observable<List<Place>>) (io.reactivex.Observable) io.reactivex.Observable.empty();
    }
}
