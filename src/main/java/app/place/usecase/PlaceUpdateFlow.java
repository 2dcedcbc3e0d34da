package app.place.usecase;

import app.model.PlaceId;

import k.a.y;

public final class PlaceUpdateFlow implements k.a.i0.f_2<PlaceId, y<PlaceId>> {
    public final CreatePlaceWithPhotosUseCase.CreatePlaceParams params;
    public final CreatePlaceWithPhotosUseCase repository;

    public PlaceUpdateFlow(
            CreatePlaceWithPhotosUseCase repository,
            CreatePlaceWithPhotosUseCase.CreatePlaceParams params
    ) {
        this.repository = repository;
        this.params = params;
    }

    @Override
    public y<PlaceId> apply(PlaceId placeId) {
        // Both upload calls are made when apply runs, photos first; the result then carries the
        // same placeId that came in.
        return repository
                .uploadPhotos(placeId.id, this.params.photos)
                .c(repository.uploadFields(placeId.id, this.params.options))
                .d(new k.a.j0.e.f.n_2<>(placeId));
    }
}
