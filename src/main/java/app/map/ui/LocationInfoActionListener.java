/*
 * Click listener that asks the location fragment's presenter, through its router cast to
 * LocationView, to show a marker at the presenter's initial location.
 */
package app.map.ui;

import android.view.View;

import app.radar.places.map.LocationPresenter;
import app.radar.places.map.LocationView;

import de.galtario.supersense.radar.ui.map.LocationInfoFragment;

public final class LocationInfoActionListener implements View.OnClickListener {
  public final LocationInfoFragment fragment;
  @Override
  public final void onClick(View view){
    // Presenter and router are read at click time, so the current ones are used; either cast
    // throws if the type differs.
    LocationPresenter presenter = (LocationPresenter) fragment.presenter;
    LocationView view2 = (LocationView) presenter.router;
    view2.showLocationMarker(presenter.initialLocation);
  }

  public LocationInfoActionListener(LocationInfoFragment fragment) {
    this.fragment = fragment;
  }
}
