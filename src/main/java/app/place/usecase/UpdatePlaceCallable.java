/*
 * Calls the service's updatePlace for the place id with a PlaceRequest built from the update
 * params' title, details, coordinates, category id and additional info, and returns whatever the
 * service returns. The raw Callable type leaves that result untyped.
 */
package app.place.usecase;

import app.places.PlaceRequest;

import java.util.concurrent.Callable;

public final class UpdatePlaceCallable implements Callable {

    public final PlaceUpdateUseCase useCase;
    public final PlaceUpdateUseCase.PlaceUpdateParams params;

    public UpdatePlaceCallable(PlaceUpdateUseCase useCase, PlaceUpdateUseCase.PlaceUpdateParams params) {
        this.useCase = useCase;
        this.params = params;
    }

    @Override
    public final Object call() {
        // The options map is not part of this request; UpdatePlaceStepMapper sends it separately
        // through uploadFields. The request's last field is passed as null.
        return useCase.service.updatePlace(
                params.placeId.id,
                new PlaceRequest(
                        params.title,
                        params.details,
                        params.location.latitude,
                        params.location.longitude,
                        params.categoryId.id,
                        params.additionalInfo,
                        null
                )
        );
    }

}
