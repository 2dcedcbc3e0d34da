/*
 * Searches places inside a map region and returns the ids of those found. execute turns the
 * region's corners and the center into comma-separated latitude,longitude strings and builds a
 * SearchRequest for PlacesApi.searchPlaces. It converts each API place with placeMapper, caches
 * the whole converted list in PlaceRepository2, then reduces it to ids. Errors are mapped through
 * CommentErrorMapper, results and failures are logged, and delivery happens on the injected
 * scheduler.
 */
package app.place.usecase;

import app.model.LocationCoordinates;
import app.model.LocationRegion;
import app.model.PlaceId;
import app.account.data.PlaceRepository2;
import app.places.Bounds;
import app.places.PlacesApi;
import app.places.SearchRequest;

import java.util.Collection;
import java.util.function.Function;
import java.util.stream.Collectors;

import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import lombok.NonNull;

public class NearbyPlacesUseCase extends UseCase<NearbyPlacesUseCase.SearchParams, List<PlaceId>> {

    public final PlacesApi api;
    public final PlaceRepository2 localStore;
    /**
     * Converts one API place into a model place; mapPlaces applies it to every search result.
     */
    public final Function<app.places.Place, app.model.Place> placeMapper;
    public final Function<Throwable, ? extends Throwable> errorMapper;
    public final Scheduler scheduler;

    public static final class SearchParams {

        public final String text;
        public final Set<Integer> categoryIds;
        @NonNull public final LocationCoordinates center;
        @NonNull public final LocationRegion bounds;
        public final Map<String, Object> values;

        public SearchParams(
                String text,
                Set<Integer> categoryIds,
                @NonNull LocationCoordinates centerLocation,
                @NonNull LocationRegion bounds,
                Map<String, Object> values
        ) {
            this.text = text;
            this.categoryIds = categoryIds;
            this.center = centerLocation;
            this.bounds = bounds;
            this.values = values;
        }

    }

    public NearbyPlacesUseCase(
            PlacesApi api,
            Function<app.places.Place, app.model.Place> placeMapper,
            Function<Throwable, ? extends Throwable> errorMapper,
            PlaceRepository2 localStore,
            Scheduler scheduler
    ) {
        this.api = api;
        this.placeMapper = placeMapper;
        this.errorMapper = errorMapper;
        this.localStore = localStore;
        this.scheduler = scheduler;
    }

    /** Takes the API-to-model PlaceMapper, which maps any API place. */
    public NearbyPlacesUseCase(
            PlacesApi api,
            app.places.remote.mapping.PlaceMapper placeMapper,
            Function<Throwable, ? extends Throwable> errorMapper,
            PlaceRepository2 localStore,
            Scheduler scheduler
    ) {
        // The method reference adapts the PlaceMapper to java.util.function.Function, so both
        // constructors fill the same field type.
        this(api, (Function<app.places.Place, app.model.Place>) placeMapper::apply, errorMapper, localStore, scheduler);
    }

    @Override
    public Single execute(SearchParams params) {
        // Top-left supplies the top latitude and left longitude; bottom-right supplies the bottom
        // latitude and right longitude. No ordering between them is checked.
        final LocationCoordinates topLeft = params.bounds.topLeft;
        final LocationCoordinates bottomRight = params.bounds.bottomRight;

        final double topLatitude = topLeft.latitude;
        final double bottomLatitude = bottomRight.latitude;
        final double leftLongitude = topLeft.longitude;
        final double rightLongitude = bottomRight.longitude;

        // For topLeft (52.5, 13.3) and bottomRight (52.4, 13.5) the corners become "52.5,13.3" and
        // "52.4,13.5". The center uses the same text form. Java's double-to-string writes
        // magnitudes below 0.001 in E notation, e.g. 1.0E-4.
        final SearchRequest request = new SearchRequest(
                params.text,
                params.categoryIds,
                params.center.latitude + "," + params.center.longitude,
                new Bounds(
                        topLatitude + "," + leftLongitude,
                        bottomLatitude + "," + rightLongitude,
                        null
                ),
                params.values,
                0,
                null
        );
        // The full model places are cached before the list is reduced to ids, and API order is
        // kept. onErrorResumeNext sits after caching, so failures from mapping or caching are
        // mapped too, and doOnError sees the mapped error.
        return api.searchPlaces(request)
                .map(this::mapPlaces)
                .doOnSuccess(localStore::cachePlaces)
                .map(places -> places.stream()
                        .map(app.model.Place::getId)
                        .collect(Collectors.toList())
                )
                .onErrorResumeNext((io.reactivex.functions.Function) new CommentErrorMapper(this))
                .doOnSuccess(FilteredPlacesLogger.INSTANCE)
                .doOnError(PlaceFilterErrorLogger.INSTANCE)
                .observeOn(scheduler);

    }

    /**
     * Applies placeMapper to each element in order, collecting into a new list; an empty input
     * gives an empty list.
     */
    public final List<app.model.Place> mapPlaces(List<app.places.Place> places) {
        return places.stream()
                .map(placeMapper)
                .collect(Collectors.toList());
    }
}
