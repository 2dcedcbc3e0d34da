/*
 * Replaces a failure in the place-creation chain with an error Single whose throwable comes from
 * the owner's mapError, given both the failure and the creation params. PlaceFetchSupplier
 * installs it just before the final observeOn, so errors reaching it from earlier steps pass
 * through it.
 */
package app.place.usecase;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class PlaceCreateRecoveryMapper implements Function<Throwable, Single<app.model.PlaceId>> {

    public final CreatePlaceWithPhotosUseCase owner;
    public final CreatePlaceWithPhotosUseCase.CreatePlaceParams params;

    public PlaceCreateRecoveryMapper(CreatePlaceWithPhotosUseCase owner, CreatePlaceWithPhotosUseCase.CreatePlaceParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final Single<app.model.PlaceId> apply(Throwable error) {
        final Throwable mapped = owner.mapError(error, params);
        return Single.error(mapped);
    }

}
