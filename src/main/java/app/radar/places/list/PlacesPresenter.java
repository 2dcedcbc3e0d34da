/*
 * Presenter contract for the place list, which adds the choice of a place by its id.
 */
package app.radar.places.list;

import app.model.PlaceId;
import app.ui.mvp.MvpPresenter;

public interface PlacesPresenter extends MvpPresenter<PlacesListView, PlacesView> {

  void selectPlace(PlaceId place);
}
