/*
 * Converts a failure of the place update chain into an error Single whose throwable is
 * owner.mapError applied to the failure and the update params, so the mapping can take the params
 * into account.
 */
package app.place.usecase;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class PlaceUpdateRecoveryMapper implements Function<Throwable, Single<app.model.PlaceId>> {

    public final PlaceUpdateUseCase owner;
    public final PlaceUpdateUseCase.PlaceUpdateParams params;

    public PlaceUpdateRecoveryMapper(PlaceUpdateUseCase owner, PlaceUpdateUseCase.PlaceUpdateParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final Single<app.model.PlaceId> apply(Throwable error) {
        final Throwable mapped = owner.mapError(error, params);
        return Single.error(mapped);
    }

}
