/*
 * Place data source that answers from the cached primary repository first and asks the secondary
 * source only when the cache emits nothing. Each method builds a cache observable and a remote
 * observable whose doOnNext writes results back into the primary. Both then go through
 * mergeWithScheduler. Place lists and paged lists use an empty cache source, so they always go
 * remote while still refreshing the cache.
 */
package app.account.data;

import app.model.LocationCoordinates;
import app.model.LocationRegion;
import app.model.Place;
import app.model.PlaceId;
import app.model.PlaceOption;
import app.model.PlacePhoto;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Place data source combining cached and remote data sources.
 */
public final class CombinedPhotoSource extends BaseRepository implements PlaceDataSource {

    /**
     * Cache side; it is read for single places, photos and reviews, and written for every kind of
     * result.
     */
    public final PlaceRepository2 primary;
    /**
     * Remote side; it is subscribed only when the matching cache observable completes without
     * emitting.
     */
    public final PlaceDataSource secondary;

    @Override
    public Observable<List<Place>> getPlaces(LocationRegion regionType) {
        // Empty cache source, so concat moves straight to the remote list; lists of places are
        // never served from cache.
        Observable observablePlaces = io.reactivex.Observable.empty();
        Observable<List<Place>> apiPlaces = secondary.getPlaces(regionType)
                .doOnNext(primary::cachePlaces);
        return mergeWithScheduler(observablePlaces, apiPlaces);
    }

    @Override
    public Observable<Place> getPlace(PlaceId id) {
        // If this emits a place, firstElement takes it and secondary.getPlace is never subscribed.
        Observable<Place> observablePlace = primary.getPlace(id);
        Observable<Place> apiPlace = secondary.getPlace(id)
                .doOnNext(primary::cachePlace);
        return mergeWithScheduler(observablePlace, apiPlace);
    }

    @Override
    public Observable<List<Place>> getPlacesPage(LocationCoordinates coordinates, int page) {
        // Same pattern as getPlaces: the paged query always hits the secondary source, and only
        // its result is cached.
        Observable cachedPlaces = io.reactivex.Observable.empty();
        Observable<List<Place>> remotePlaces = secondary.getPlacesPage(coordinates, page)
                .doOnNext(primary::cachePlaces);
        return mergeWithScheduler(cachedPlaces, remotePlaces);
    }

    @Override
    public Observable<List<PlacePhoto>> getPhotos(PlaceId id) {
        Observable<List<PlacePhoto>> cachedPhotos = primary.getPhotos(id);
        Observable<List<PlacePhoto>> remotePhotos = secondary.getPhotos(id)
                .doOnNext(new CacheListUpdater(this, id));
        return mergeWithScheduler(cachedPhotos, remotePhotos);
    }

    @Override
    public Observable<List<PlaceOption>> getReviews(PlaceId id) {
        Observable<List<PlaceOption>> cachedReviews = primary.getReviews(id);
        Observable<List<PlaceOption>> remoteReviews = secondary.getReviews(id)
                .doOnNext(new CacheListWriter(this, id));
        return mergeWithScheduler(cachedReviews, remoteReviews);
    }

    public CombinedPhotoSource(PlaceRepository2 primary,
                               PlaceDataSource secondary,
                               Scheduler scheduler, Scheduler observeScheduler) {
        super(scheduler, observeScheduler);
        this.primary = primary;
        this.secondary = secondary;
    }
}
