package app.place.usecase;

import java.util.function.Supplier;

import app.model.PlaceId;
import app.places.Place;

import io.reactivex.Single;

public final class PlaceUpdatePipeline implements Supplier<Single<PlaceId>> {
    public final PlaceUpdateUseCase.PlaceUpdateParams params;
    public final PlaceUpdateUseCase owner;

    public PlaceUpdatePipeline(PlaceUpdateUseCase owner, PlaceUpdateUseCase.PlaceUpdateParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public Single<PlaceId> get() {
        // Each get() builds a new chain, so UpdatePlaceCallable runs afresh every time.
        // UpdatePlaceCallable is untyped and the error mapper is typed for PlaceId; it only ever
        // returns errors, so both serve this chain of API places.
        return Single.defer((java.util.concurrent.Callable<Single<Place>>) new UpdatePlaceCallable(owner, params))
                .onErrorResumeNext((io.reactivex.functions.Function<Throwable, Single<Place>>) (io.reactivex.functions.Function) new ResponseUnlikeErrorMapper(owner))
                .retry(3L, ExpectedErrorFilter.INSTANCE) // Retry if failed
                .map(Place::getId)
                .doOnSuccess(PlaceUpdatedLogger.INSTANCE)
                .flatMap(new UpdatePlaceStepMapper(owner, params))
                .doOnSuccess(PlaceOptionsUpdateLogger.INSTANCE)
                .flatMap(new PlaceOptionsLoader(owner, params))
                .doOnSuccess(PhotosUploadedLogger.INSTANCE)
                .flatMap(new PlaceTagsFlow(owner, params))
                .doOnSuccess(PlaceUpdateLogger.INSTANCE)
                .map(PlaceId::new)
                .doOnSuccess(new PlaceCacheUpdater(owner, params))
                .doOnError(PlaceUpdateErrorLogger.INSTANCE)
                .onErrorResumeNext(new PlaceUpdateRecoveryMapper(owner, params))
                .observeOn(owner.scheduler);

    }
}
