/*
 * Shows a tapped point that has no places. It sets the selection at the requested coordinates,
 * animated only before initialization, then shows the resolved location model, then sets
 * initialized to true so later moves jump.
 */
package app.radar.places.map;

import de.galtario.supersense.radar.presentation.LocationModel;

import app.model.LocationCoordinates;

import io.reactivex.functions.Consumer;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class SelectionLocationConsumer implements Consumer<LocationModel> {
  private final RadarPresenter presenter;
  private final LocationCoordinates request;

  @Override
  public final void accept(LocationModel info) {
    ((RadarView) presenter.view).showSelection(request, !presenter.initialized);
    ((RadarView) presenter.view).showLocation(info);
    presenter.initialized = true;
  }
}
