/*
 * Matches a PlaceLocation whose place id value equals the stored key's value, compared with ==, so
 * located places can be filtered by id.
 */
package app.radar.places.list;

import app.model.PlaceId;
import app.radar.comment.PlaceLocation;

import java.util.function.Predicate;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class PlaceIdMatcher implements Predicate<PlaceLocation> {

  private final PlaceId placeKey;

  @Override
  public final boolean test(PlaceLocation location) {
    return location.place.id.value == placeKey.value;
  }
}
