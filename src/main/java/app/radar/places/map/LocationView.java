/*
 * Router contract that can show the current location or place a marker at a given location.
 */
package app.radar.places.map;

import de.galtario.supersense.radar.presentation.LocationModel;

import app.ui.mvp.Router;

public interface LocationView extends Router {

  void showCurrentLocation(LocationModel location);

  void showLocationMarker(LocationModel location);
}
