/*
 * Maps a place id to an Observable of its model through the presenter's placeSource, so
 * loadPlaceList can concatMapEager the ids in order.
 */
package app.radar.places.map;

import app.model.PlaceId;
import app.radar.comment.PlaceModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class PlaceDetailsLoader implements Function<PlaceId, Observable<PlaceModel>> {
  private final RadarPresenter presenter;

  @Override
  public final Observable<PlaceModel> apply(PlaceId id) {
    return presenter.placeSource.map(id).toObservable();
  }
}
