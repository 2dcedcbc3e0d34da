package app.place.usecase;

import app.model.PlaceId;

import k.a.y;

public final class PlaceErrorMapper2 implements k.a.i0.f_2<Throwable, y<PlaceId>> {
    public final CreatePlaceWithPhotosUseCase owner;

    public PlaceErrorMapper2(CreatePlaceWithPhotosUseCase owner) {
        this.owner = owner;
    }

    @Override
    public y<PlaceId> apply(Throwable throwable) {
        // The original throwable is replaced by whatever owner.errorMapper maps it to.
        return y.i(owner.errorMapper.apply(throwable));
    }
}
