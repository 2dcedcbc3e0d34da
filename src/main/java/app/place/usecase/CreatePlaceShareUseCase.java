package app.place.usecase;

import app.model.PlaceId;

/**
 * The place-share use case (DeletePlacePhotosUseCase) as its success logger sees it.
 */
public interface CreatePlaceShareUseCase {

    /** The share request as the success logger reads it. */
    interface Params {

        /** The params' placeId field. */
        PlaceId placeId();
    }
}
