/*
 * Each call to get builds a new chain that loads a place and then runs the follow-up update. The
 * load is deferred through PlaceLoadCallable, its errors are mapped by PlaceErrorMapper2, and it
 * is retried when the error is a NetworkIoException. The id of the API place is wrapped into a
 * PlaceId, stored through CurrentPlaceSetter on owner.scheduler, logged, then handed to
 * PlaceUpdateFlow; later failures are logged and mapped by PlaceCreateRecoveryMapper.
 */
package app.place.usecase;

import app.model.PlaceId;
import app.places.Place;

import java.util.function.Supplier;

import io.reactivex.Single;

public final class PlaceFetchSupplier implements Supplier<Single<PlaceId>> {

    public final CreatePlaceWithPhotosUseCase owner;
    public final CreatePlaceWithPhotosUseCase.CreatePlaceParams params;

    public PlaceFetchSupplier(CreatePlaceWithPhotosUseCase owner, CreatePlaceWithPhotosUseCase.CreatePlaceParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final Single<PlaceId> get() {
        // retry(3) resubscribes up to three more times, four attempts in all. Each retry reruns
        // both the deferred load and PlaceErrorMapper2, so ServerErrorPredicate tests the already
        // mapped error.
        return Single.defer(new PlaceLoadCallable(owner, params))
                .onErrorResumeNext(new PlaceErrorMapper2(owner))
                .retry(3L, ServerErrorPredicate.INSTANCE)
                .map(Place::getId)
                .map(PlaceId::new)
                .observeOn(owner.scheduler)
                .doOnSuccess(new CurrentPlaceSetter(owner))
                .doOnSuccess(PlaceCreatedLogger.INSTANCE)
                .flatMap(new PlaceUpdateFlow(owner, params))
                .doOnError(PlaceCreateErrorLogger.INSTANCE)
                .onErrorResumeNext(new PlaceCreateRecoveryMapper(owner, params))
                .observeOn(owner.scheduler);
    }

}
