/*
 * Keeps a place only when its category kind id is in the given set. RadarPresenter uses it to
 * narrow the places it shows.
 */
package app.radar.places.map;

import app.radar.comment.PlaceModel;

import java.util.function.Predicate;

import java.util.Set;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class CategoryFilter implements Predicate<PlaceModel> {

  private final Set categoryIds;

  @Override
  public final boolean test(PlaceModel place) {
    return categoryIds.contains(place.category.kind.id);
  }
}
