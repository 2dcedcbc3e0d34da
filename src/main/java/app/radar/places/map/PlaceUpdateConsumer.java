/*
 * Does the same steps as PlaceSelectedConsumer for the first place of a tapped point's page: the
 * selection at the place's coordinates, animated only before initialization, then the details,
 * then initialized set to true.
 */
package app.radar.places.map;

import app.model.LocationCoordinates;
import app.radar.comment.PlaceModel;

import io.reactivex.functions.Consumer;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class PlaceUpdateConsumer implements Consumer<PlaceModel> {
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
