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


}
