/*
 * View contract that renders a LocationState and shows or hides loading.
 */
package app.radar.places.map;

import app.ui.mvp.MvpView;

public interface LocationStateView extends MvpView {

  void showLocationState(LocationState state);

  void showLoading();

  void hideLoading();
}
