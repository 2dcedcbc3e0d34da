/*
 * Screen contract for the radar map: it renders a RadarModel, moves the selection with or without
 * animation, shows place details or a resolved location, and shows or hides progress.
 */
package app.radar.places.map;

import de.galtario.supersense.radar.presentation.LocationModel;

import app.model.LocationCoordinates;
import app.model.PlaceId;
import app.radar.comment.PlaceModel;
import app.ui.mvp.MvpScreenView;

public interface RadarView extends MvpScreenView {

  void showPlace(PlaceId place);

  void showState(RadarModel model);

  void showPlaceDetails(PlaceModel place);

  void showSelection(LocationCoordinates model, boolean animate);

  void showLocation(LocationModel location);

  void showProgress();

  void hideProgress();
}
