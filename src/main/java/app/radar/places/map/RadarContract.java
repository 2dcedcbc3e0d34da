package app.radar.places.map;

import java.util.List;

import app.model.LocationCoordinates;
import app.model.LocationRegion;
import app.model.PlaceId;
import app.ui.mvp.MvpRouter;
import app.ui.mvp.StatefulPresenter;

/**
 * Map screen actions: loading one place, a category page, nearby places or a list of ids, and
 * starting selection.
 */
public interface RadarContract extends StatefulPresenter<RadarView, MvpRouter> {

  void loadCategory(LocationCoordinates info);

  void loadNearby(LocationRegion info);

  void startSelection();

  void selectPlace(PlaceId info);

  void loadPlaceList(List<PlaceId> infos);
}
