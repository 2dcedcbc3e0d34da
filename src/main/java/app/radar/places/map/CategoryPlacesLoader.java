/*
 * Decides what to show after fetching a page of places for a tapped point. An empty page resolves
 * the point itself through locationSource and shows it as the selection. Otherwise only the first
 * place is turned into a model and shown with its details. Errors in either branch pass through
 * the presenter's CombinedErrorTransformer.
 */
package app.radar.places.map;

import app.model.LocationCoordinates;
import app.model.Place;
import app.presenter.rx.CombinedErrorTransformer;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.Completable;

import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class CategoryPlacesLoader implements Function<List<Place>, Completable> {
  private final RadarPresenter presenter;
  private final LocationCoordinates request;

  @Override
  public final Completable apply(List<Place> info) {
    if (info.isEmpty()) {
      return Completable.fromSingle(presenter.locationSource.apply(request)
          .doOnSuccess(new SelectionLocationConsumer(presenter, request))
          .compose(new CombinedErrorTransformer(presenter)));
    } else {
      return Completable.fromSingle(Single.just(info.get(0))
          .flatMap(presenter.categoryPlaceSource::map)
          .doOnSuccess(new PlaceUpdateConsumer(presenter))
          .compose(new CombinedErrorTransformer(presenter)));
    }
  }
}
