/*
 * Turns a PlaceModel into a Single of PlaceLocation by resolving its location through the
 * presenter's locationSource and pairing that result with the original model, for the place list
 * load.
 */
package app.radar.places.list;

import app.radar.comment.PlaceLocation;
import app.radar.comment.PlaceModel;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class PlaceLocationMapper implements Function<PlaceModel, Single<PlaceLocation>> {
  private final PlacesListPresenter presenter;

  @Override
  public final Single<PlaceLocation> apply(PlaceModel info) {
    return presenter.locationSource.apply(info.location)
      .map(location -> new PlaceLocation(info, location));
  }
}
