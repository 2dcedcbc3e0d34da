package app.place.usecase;

import k.a.y;
import k.a.i0.f_2;

/**
 * Replaces a failure with owner.mapError, which also receives the update params. The mapped error
 * is given to y.i.
 */
public final class PlaceUpdateRecoveryMapper implements f_2<Throwable, y> {

    public final PlaceUpdateUseCase owner;
    public final PlaceUpdateUseCase.PlaceUpdateParams params;

    public PlaceUpdateRecoveryMapper(PlaceUpdateUseCase owner, PlaceUpdateUseCase.PlaceUpdateParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final y apply(Throwable error) {
        final Throwable mapped = owner.mapError(error, params);
        return y.i(mapped);
    }

}
