package app.radar.places.map;

import app.model.Place;
import app.radar.comment.PlaceModel;

import k.a.r_2;
import k.a.i0.f_2;

import lombok.RequiredArgsConstructor;

/**
 * Turns a nearby Place into its model through categoryPlaceSource, one place at a time, for
 * loadNearby.
 */
@RequiredArgsConstructor
final class PlaceLoader implements f_2<Place, r_2<PlaceModel>> {
  private final RadarPresenter presenter;

  @Override
  public final r_2<PlaceModel> apply(Place id) {
    return presenter.categoryPlaceSource.load(id)
      .v();
  }
}
