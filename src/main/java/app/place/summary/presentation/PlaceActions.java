package app.place.summary.presentation;

import de.galtario.supersense.radar.presentation.LocationModel;

import app.model.PlaceId;
import app.ui.mvp.Router;

/**
 * Navigation targets from the place summary, each keyed by the PlaceId.
 */
public interface PlaceActions extends Router {

    void showPlace(PlaceId placeId);

    void showPlaceLocation(PlaceId placeId, LocationModel place);

    void showPlaceInfo(PlaceId placeId);

    /** Same as showPlace, under the name the place info listener calls. */
    default void openPlaceDetails(PlaceId placeId) {
        showPlace(placeId);
    }

    /** Same as showPlaceLocation, under the name the edit listener calls. */
    default void openEditPlace(PlaceId placeId, LocationModel place) {
        showPlaceLocation(placeId, place);
    }


}
