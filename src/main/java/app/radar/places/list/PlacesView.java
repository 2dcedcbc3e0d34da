/*
 * Router contract for the place list that can open a single place by its id.
 */
package app.radar.places.list;

import app.model.PlaceId;
import app.ui.mvp.MvpRouter;
import app.ui.mvp.Router;

public interface PlacesView extends MvpRouter, Router {

  void showPlace(PlaceId place);
}
