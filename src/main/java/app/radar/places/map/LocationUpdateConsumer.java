/*
 * Reacts to a radar marker by replacing the presenter's state with the same location but animate
 * true, then showing it. The marker's contents are never read.
 */
package app.radar.places.map;

import app.radar.comment.RadarMarker;

import io.reactivex.functions.Consumer;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class LocationUpdateConsumer implements Consumer<RadarMarker> {
  private final LocationPresenter presenter;

  @Override
  public final void accept(RadarMarker info) {
    presenter.locationState = new LocationState(presenter.locationState.location, true);
    ((LocationStateView) presenter.view).showLocationState(presenter.locationState);
  }
}
