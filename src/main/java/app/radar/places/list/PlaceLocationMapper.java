package app.radar.places.list;

import app.radar.comment.PlaceLocation;
import app.radar.comment.PlaceModel;

import k.a.i0.f_2;
import k.a.y;

import lombok.RequiredArgsConstructor;

/**
 * Pairs a place with the location resolved from its coordinates, keeping the original place model
 * alongside it.
 */
@RequiredArgsConstructor
final class PlaceLocationMapper implements f_2<PlaceModel, y<PlaceLocation>> {
  private final PlacesListPresenter presenter;

  @Override
  public final y<PlaceLocation> apply(PlaceModel info) {
    return presenter.locationSource.apply(info.location)
      .o(location -> new PlaceLocation(info, location));
  }
}
