/*
 * Replaces all known places with a freshly loaded list. Clearing first drops ids that are missing
 * from the new list, and mergePlaces then stores the list and filters again.
 */
package app.radar.places.map;

import app.radar.comment.PlaceModel;

import java.util.List;

import io.reactivex.functions.Consumer;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class PlacesReloadConsumer implements Consumer<List<PlaceModel>> {
  private final RadarPresenter presenter;

  @Override
  public final void accept(List<PlaceModel> models) {
    presenter.placesById.clear();
    presenter.mergePlaces(models);
  }
}
