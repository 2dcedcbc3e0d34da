/*
 * Screen contract for the place list: it renders a PlaceListState and shows or hides loading.
 */
package app.radar.places.list;

import app.ui.mvp.MvpScreenView;

public interface PlacesListView extends MvpScreenView {

  void showPlaces(PlaceListState state);

  void showLoading();

  void hideLoading();
}
