package app.radar.places.map;

import app.model.PlaceId;
import app.radar.comment.PlaceModel;

import k.a.r_2;
import k.a.i0.f_2;

import lombok.RequiredArgsConstructor;

/**
 * Loads one place model by id through placeSource, for loadPlaceList.
 */
@RequiredArgsConstructor
final class PlaceDetailsLoader implements f_2<PlaceId, r_2<PlaceModel>> {
  private final RadarPresenter presenter;

  @Override
  public final r_2<PlaceModel> apply(PlaceId id) {
    return presenter.placeSource.load(id).v();
  }
}
