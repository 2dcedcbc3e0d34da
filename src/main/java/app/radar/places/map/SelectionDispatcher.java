/*
 * Moves the map to the first current location with animation, but only while nothing has been
 * shown yet, then marks the presenter initialized. The flag is checked here because it may change
 * after startSelection.
 */
package app.radar.places.map;

import app.model.LocationCoordinates;

import io.reactivex.functions.Consumer;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class SelectionDispatcher implements Consumer<LocationCoordinates> {
  private final RadarPresenter presenter;

  @Override
  public final void accept(LocationCoordinates info) {
    if (!presenter.initialized) {
      ((RadarView) presenter.view).showSelection(new LocationCoordinates(
        info.latitude, info.longitude), true);
      presenter.initialized = true;
    }
  }
}
