/*
 * Deletes a place through PlacesApi and emits its id once the delete completes. toSingleDefault
 * turns the completion into a Single of params.placeId. Errors pass through PlaceErrorMapper, then
 * the success and error loggers run, and results arrive on the injected scheduler.
 */
package app.place.usecase;

import java.util.function.Function;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import lombok.NonNull;

import app.model.PlaceId;
import app.places.PlacesApi;

public final class PlaceRemovalUseCase extends UseCase<PlaceRemovalUseCase.PlaceRemovalParams, PlaceId> {

    public final PlacesApi api;
    public final Function<Throwable, ? extends Throwable> errorMapper;
    public final Scheduler scheduler;

    public PlaceRemovalUseCase(
            PlacesApi api,
            Function<Throwable, ? extends Throwable> errorMapper,
            Scheduler scheduler
    ) {
        this.api = api;
        this.errorMapper = errorMapper;
        this.scheduler = scheduler;
    }

    @Override
    public Single execute(PlaceRemovalParams params) {
        // Only the mapped error reaches the error logger and the subscriber.
        return api.deletePlace(params.placeId.id)
                .toSingleDefault(params.placeId)
                .onErrorResumeNext(new PlaceErrorMapper(this))
                .doOnSuccess(new PlaceViewedLogger(params))
                .doOnError(PlaceViewErrorLogger.INSTANCE)
                .observeOn(scheduler);

    }

    public static final class PlaceRemovalParams {

        @NonNull public final PlaceId placeId;

        public PlaceRemovalParams(@NonNull PlaceId placeId) {
            this.placeId = placeId;
        }
    }

}
