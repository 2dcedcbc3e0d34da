package app.place.usecase;

import j$.util.function.Supplier;

import app.model.PlaceId;
import app.places.Place;

import k.a.j0.e.f.b_2;
import k.a.y;

public final class PlaceUpdatePipeline implements Supplier<y<PlaceId>> {
    public final PlaceUpdateUseCase.PlaceUpdateParams params;
    public final PlaceUpdateUseCase owner;

    public PlaceUpdatePipeline(PlaceUpdateUseCase owner, PlaceUpdateUseCase.PlaceUpdateParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public y<PlaceId> get() {
        // Each get() builds a new chain, so UpdatePlaceCallable runs afresh every time.
        return new b_2<>(new UpdatePlaceCallable(owner, params))
                .q(new ResponseUnlikeErrorMapper(owner))
                .s(3L, ExpectedErrorFilter.INSTANCE) // Retry if failed
                .o(Place::getId)
                .h(PlaceUpdatedLogger.INSTANCE)
                .j(new UpdatePlaceStepMapper(owner, params))
                .h(PlaceOptionsUpdateLogger.INSTANCE)
                .j(new PlaceOptionsLoader(owner, params))
                .h(PhotosUploadedLogger.INSTANCE)
                .j(new PlaceTagsFlow(owner, params))
                .h(PlaceUpdateLogger.INSTANCE)
                .o(PlaceId::new)
                .h(new PlaceCacheUpdater(owner, params))
                .f(PlaceUpdateErrorLogger.INSTANCE)
                .q(new PlaceUpdateRecoveryMapper(owner, params))
                .p(owner.scheduler);
    }
}
