package app.radar.places.map;

import app.model.LocationCoordinates;
import app.model.Place;
import app.presenter.rx.CombinedErrorTransformer;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import k.a.j0.e.a.i_2;

import java.util.List;

import lombok.RequiredArgsConstructor;

/**
 * Chooses what a category page shows. With no places, it shows the requested coordinates and their
 * resolved location. Otherwise it shows only the first place, loaded through categoryPlaceSource;
 * the other places are not shown.
 */
@RequiredArgsConstructor
final class CategoryPlacesLoader implements Function<List<Place>, i_2> {
  private final RadarPresenter presenter;
  private final LocationCoordinates request;

  @Override
  public final i_2 apply(List<Place> info) {
    if (info.isEmpty()) {
      return new i_2<>(presenter.locationSource.apply(request)
          .h(new SelectionLocationConsumer(presenter, request))
          .d(new CombinedErrorTransformer(presenter)));
    } else {
      return new i_2<>(Single.n(info.get(0))
          .j(presenter.categoryPlaceSource::load)
          .h(new PlaceUpdateConsumer(presenter))
          .d(new CombinedErrorTransformer(presenter)));
    }
  }
}
