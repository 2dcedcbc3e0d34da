package app.radar.places.map;

import app.model.LocationCoordinates;
import app.radar.comment.PlaceModel;

import k.a.i0.e_2;

import lombok.RequiredArgsConstructor;

/**
 * Shows a single loaded place: the selection moves to its coordinates, then its details appear.
 * Only the first positioning is animated.
 */
@RequiredArgsConstructor
final class PlaceSelectedConsumer implements e_2<PlaceModel> {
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
