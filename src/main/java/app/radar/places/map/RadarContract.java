package app.radar.places.map;

import android.os.Parcelable;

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

  void loadPlace(PlaceId info);

  /** Same as loadPlace, under the name the map fragment and its listeners call. */
  default void selectPlace(PlaceId info) {
    loadPlace(info);
  }

  void loadPlaceList(List<PlaceId> infos);

  /** Same as loadCategory, under the name the map fragment calls. */
  default void selectLocation(LocationCoordinates info) {
    loadCategory(info);
  }

  /** Same as loadNearby, under the name the map fragment calls. */
  default void loadRegion(LocationRegion info) {
    loadNearby(info);
  }

  /** Same as startSelection, under the name the map fragment calls. */
  default void onNoSelection() {
    startSelection();
  }

  /** Same as loadPlaceList, under the name the map fragment calls. */
  default void showFoundPlaces(List<PlaceId> infos) {
    loadPlaceList(infos);
  }

  /** Same as restoreState, under the name the map fragment calls. */
  default void attachView(RadarView view, Parcelable state) {
    restoreState(view, state);
  }
}
