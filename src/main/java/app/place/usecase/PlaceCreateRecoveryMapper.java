package app.place.usecase;

import k.a.y;
import k.a.i0.f_2;

/**
 * Replaces a failure with owner.mapError, which also receives the create params. The mapped error,
 * not the original, is given to y.i.
 */
public final class PlaceCreateRecoveryMapper implements f_2<Throwable, y> {

    public final CreatePlaceWithPhotosUseCase owner;
    public final CreatePlaceWithPhotosUseCase.CreatePlaceParams params;

    public PlaceCreateRecoveryMapper(CreatePlaceWithPhotosUseCase owner, CreatePlaceWithPhotosUseCase.CreatePlaceParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final y apply(Throwable error) {
        final Throwable mapped = owner.mapError(error, params);
        return y.i(mapped);
    }

}
