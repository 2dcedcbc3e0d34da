/*
 * Converts a Place into an Observable of its model via categoryPlaceSource.load, letting
 * loadNearby concatMapEager the fetched places while keeping their order.
 */
package app.radar.places.map;

import app.model.Place;
import app.radar.comment.PlaceModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class PlaceLoader implements Function<Place, Observable<PlaceModel>> {
  private final RadarPresenter presenter;

  @Override
  public final Observable<PlaceModel> apply(Place id) {
    return presenter.categoryPlaceSource.load(id)
      .toObservable();
  }
}
