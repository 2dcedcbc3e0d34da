/*
 * Likes or unlikes a place via likePlace or unlikePlace and returns a Single. execute chooses the
 * call from the unlike flag and attaches an error mapper, success logger and error logger for that
 * branch. It then maps the returned API place with placeMapper, caches the model place in
 * PlaceRepository2, unwraps the result and moves delivery to the injected scheduler. The nested
 * Params class and the second execute overload take the same request in another wrapper and
 * forward to the first execute.
 */
package app.place.usecase;

import java.util.function.Function;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import lombok.NonNull;

import app.model.PlaceId;
import app.account.data.PlaceRepository2;
import app.places.PlacesApi;

public final class PlaceFavoriteUseCase extends UseCase<PlaceFavoriteUseCase.PlaceFavoriteParams, PlaceId> {

    public final PlacesApi api;
    public final PlaceRepository2 localStore;
    public final Function<app.places.Place, app.model.Place> placeMapper;
    public final Function<Throwable, ? extends Throwable> errorMapper;
    public final Scheduler scheduler;

    public static final class PlaceFavoriteParams {

        @NonNull public final PlaceId placeId;
        public final boolean unlike;

        public PlaceFavoriteParams(@NonNull PlaceId placeId, boolean unlike) {
            this.placeId = placeId;
            this.unlike = unlike;
        }

    }

    public PlaceFavoriteUseCase(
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
    public PlaceFavoriteUseCase(
            PlacesApi api,
            app.places.remote.mapping.PlaceMapper placeMapper,
            Function<Throwable, ? extends Throwable> errorMapper,
            PlaceRepository2 localStore,
            Scheduler scheduler
    ) {
        // The method reference adapts the PlaceMapper to java.util.function.Function, so both
        // constructors share one field type.
        this(api, (Function<app.places.Place, app.model.Place>) placeMapper::apply, errorMapper, localStore, scheduler);
    }

    @Override
    public Single execute(PlaceFavoriteParams params) {
        final Single request;
        final Consumer<Throwable> logger;
        // When unlike is false a like is sent. Each branch's success logger sees the raw API
        // place, before mapping.
        if (!params.unlike) {
            request = api.likePlace(params.placeId.id)
                    .onErrorResumeNext((io.reactivex.functions.Function) new FallbackErrorMapper(this))
                    .doOnSuccess(new PlaceLikedLogger(params));
            logger = PlaceLikeErrorLogger.INSTANCE;
        } else {
            request = api.unlikePlace(params.placeId.id)
                    .onErrorResumeNext((io.reactivex.functions.Function) new ReportErrorMapper2(this))
                    .doOnSuccess(new PlaceUnlikedLogger(params));
            logger = PlaceUnlikeErrorLogger.INSTANCE;
        }
        // The error logger sees errors already passed through the branch's mapper. Caching runs on
        // the request's emission thread, because observeOn comes after it.
        return request.doOnError(logger)
                .map((io.reactivex.functions.Function<app.places.Place, app.model.Place>) placeMapper::apply)
                .doOnSuccess((Consumer<app.model.Place>) localStore::cachePlace)
                .map(UnwrapResultFunction.INSTANCE)
                .observeOn(scheduler);

    }

    /**
     * The request under the name the place info listeners build; it holds a PlaceFavoriteParams.
     */
    public static final class Params {

        public final PlaceFavoriteParams params;

        public Params(@NonNull PlaceId placeId, boolean unlike) {
            // Built in the constructor, so every Params carries its own PlaceFavoriteParams.
            this.params = new PlaceFavoriteParams(placeId, unlike);
        }
    }

    /** The same as execute(PlaceFavoriteParams), for the request given as Params. */
    public Single execute(Params params) {
        // Delegates to execute(PlaceFavoriteParams), so both entry points run the same chain.
        return execute(params.params);
    }

}
