package app.place.usecase;

import app.model.PlaceId;
import app.places.Place;

import j$.util.function.Supplier;

import k.a.y;
import k.a.j0.e.f.b_2;

/**
 * Each get() builds a new chain with a new PlaceLoadCallable, so nothing is shared between calls.
 */
public final class PlaceFetchSupplier implements Supplier<y> {

    public final CreatePlaceWithPhotosUseCase owner;
    public final CreatePlaceWithPhotosUseCase.CreatePlaceParams params;

    public PlaceFetchSupplier(CreatePlaceWithPhotosUseCase owner, CreatePlaceWithPhotosUseCase.CreatePlaceParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final y get() {
        // ServerErrorPredicate, paired here with the count 3, matches only NetworkIoException. The
        // loaded id is wrapped in PlaceId before CurrentPlaceSetter sees it, and later failures go
        // through PlaceCreateRecoveryMapper.
        return new b_2<>(new PlaceLoadCallable(owner, params))
                .q(new PlaceLoadErrorMapper(owner))
                .s(3L, ServerErrorPredicate.INSTANCE)
                .o(Place::getId)
                .o(PlaceId::new)
                .p(owner.scheduler)
                .h(new CurrentPlaceSetter(owner))
                .h(CreatedPlaceIdConsumer.INSTANCE)
                .j(new PlaceUpdateFlow(owner, params))
                .f(PlaceCreateErrorLogger.INSTANCE)
                .q(new PlaceCreateRecoveryMapper(owner, params))
                .p(owner.scheduler);
    }

}
