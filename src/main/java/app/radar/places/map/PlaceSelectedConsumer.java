/*
 * Shows a loaded place. It moves the selection to the place's coordinates, animating only while
 * the presenter is not yet initialized, then shows the details, then marks the presenter
 * initialized so that later moves jump.
 */
package app.radar.places.map;

import app.model.LocationCoordinates;
import app.radar.comment.PlaceModel;

import io.reactivex.functions.Consumer;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class PlaceSelectedConsumer implements Consumer<PlaceModel> {
  private final RadarPresenter presenter;

  @Override
  public final void accept(PlaceModel info) {
    ((RadarView) presenter.view).showSelection(new LocationCoordinates(
        info.location.latitude, info.location.longitude),
      !presenter.initialized);
    ((RadarView) presenter.view).showPlaceDetails(info);
    presenter.initialized = true;
  }
}
