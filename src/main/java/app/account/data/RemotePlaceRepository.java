/*
 * Fetches places, photos and options from PlacesApi and converts them into model types through the
 * functions given to the constructor. Each list request maps failures through an error handler
 * that receives this repository, converts the payload on success and exposes it as an Observable.
 * Single places are served from a Guava LoadingCache whose values PhotoSearchMapper computes from
 * this repository.
 */
package app.account.data;

import app.model.LocationCoordinates;
import app.model.LocationRegion;
import app.model.Place;
import app.model.PlaceId;
import app.model.PlaceOption;
import app.model.PlacePhoto;

import app.places.OptionValue;
import app.places.Photo;
import app.places.PlacesApi;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public final class RemotePlaceRepository implements PlaceDataSource {

    public final okhttp3.HttpUrl api;
    public final java.util.function.Function<app.places.PlaceResponse, app.model.Place> placeMapper;
    public final java.util.function.Function<String, java.util.Optional<app.model.OptionType>> profileMapper;
    public final java.util.function.BiFunction<PlaceId, OptionValue, app.model.PlaceOption> reviewFactory;
    public final java.util.function.Function<Throwable, ? extends Throwable> errorMapper;
    public final PlacesApi store;
    /**
     * Holds up to 100 place streams keyed by id. An entry expires 10 seconds after it is written,
     * as measured by the injected ticker, so repeat calls within that window get the same
     * Observable.
     */
    public final LoadingCache<PlaceId, Observable<app.model.Place>> cache;

    public RemotePlaceRepository(okhttp3.HttpUrl api,
                          java.util.function.Function<app.places.PlaceResponse, app.model.Place> placeMapper,
                          java.util.function.Function<String, java.util.Optional<app.model.OptionType>> profileMapper,
                          java.util.function.BiFunction<PlaceId, OptionValue, app.model.PlaceOption> reviewFactory,
                          java.util.function.Function<Throwable, ? extends Throwable> errorMapper,
                          com.google.common.base.Ticker cacheScheduler,
                          PlacesApi store) {

        this.api = api;
        this.placeMapper = placeMapper;
        this.profileMapper = profileMapper;
        this.reviewFactory = reviewFactory;
        this.errorMapper = errorMapper;
        this.store = store;

        this.cache = CacheBuilder.newBuilder()
            .ticker(cacheScheduler)
            .maximumSize(100)
            .expireAfterWrite(10L, TimeUnit.SECONDS)
            .build(com.google.common.cache.CacheLoader.from((com.google.common.base.Function) new PhotoSearchMapper(this)));
    }

    public final List<PlacePhoto> toSummaries(PlaceId placeId, List<Photo> dataSet) {

        // One builder, preset with the place id, is shared by every element mapping. A null
        // placeId throws NullPointerException even for an empty list.
        final PlacePhoto.PlacePhotoBuilder construct = new PlacePhoto.PlacePhotoBuilder()
                .placeId(Objects.requireNonNull(placeId, "placeId is marked non-null but is null"));

        return dataSet
            .stream()
            .map(new PhotoUrlResolver(this, construct))
            .collect(Collectors.toList());
    }

    @Override
    public Observable<List<app.model.Place>> getPlaces(LocationRegion location) {

        // Joins top-left latitude and longitude, then bottom-right latitude and longitude. For
        // example, topLeft (1.5, 2.0) and bottomRight (0.5, 3.0) give 1.5,2.0,0.5,3.0.
        final String lookup = String.join("",
                String.valueOf(location.topLeft.latitude)
                    + "," + location.topLeft.longitude,
                ",",
                String.valueOf(location.bottomRight.latitude)
                    + "," + location.bottomRight.longitude);

        return this.store.getNearbyPlaces(lookup, 1000)
            .onErrorResumeNext(new SingleFallbackOnError(this))
            .map(this::toPlaces)
            .toObservable();
    }

    @Override
    public Observable<List<app.model.Place>> getPlacesPage(LocationCoordinates pos, int page) {
        // Page 0 returns an empty list without sending any request.
        if (page == 0) {
            return Observable.just(Collections.emptyList());
        }
        // The radius grows linearly with the page, so page 3 gives 0.003.
        final float radiusKm = page * 0.001F;
        final String location = pos.latitude + "," + pos.longitude;
        return this.store
            .getPlacesByRadius(location, radiusKm, 1000)
            .onErrorResumeNext(new ProfileErrorMapper(this))
            .map(this::toPlaces)
            .toObservable();
    }

    @Override
    public Observable<List<app.model.PlacePhoto>> getPhotos(PlaceId id) {
        // The place id's id field is the API key, and toSummaries converts the results using the
        // same PlaceId.
        return this.store.getPhotos(id.id)
            .onErrorResumeNext(new ErrorRethrowMapper(this))
            .map((results) -> this.toSummaries(id, results))
            .toObservable();
    }

    @Override
    public Observable<List<app.model.PlaceOption>> getReviews(PlaceId id) {
        // Raw option values go through toRecords, which keeps only those that pass PresenceFilter.
        return this.store.getPlaceOptions(id.id)
            .onErrorResumeNext(new UserFallbackOnError(this))
            .map((dataSet) -> this.toRecords(id, dataSet))
            .toObservable();
    }

    public final List<PlaceOption> toRecords(PlaceId placeId, List<OptionValue> dataSet) {
        // The filter runs before the mapping, so PhotoUrlMapper sees only entries that
        // PresenceFilter accepts. The input order is kept.
        return dataSet
            .stream()
            .filter(new PresenceFilter(this))
            .map(new PhotoUrlMapper(this, placeId))
            .collect(Collectors.toList());
    }

    @Override
    public Observable<Place> getPlace(PlaceId id) {
        // getUnchecked builds the stream on a miss, and an exception from the loader surfaces as
        // Guava's UncheckedExecutionException.
        return (Observable<Place>) this.cache.getUnchecked(id);
    }

    public final List<Place> toPlaces(List<app.places.Place> dataSet) {
        // Each API place goes through placeMapper in order, and an empty list stays empty.
        return dataSet
            .stream()
            .map(this.placeMapper)
            .collect(Collectors.toList());
    }
}
