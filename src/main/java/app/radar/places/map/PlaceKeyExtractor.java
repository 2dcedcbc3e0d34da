/*
 * Stateless shared function that returns a place model's id, which mergePlaces uses as the map
 * key.
 */
package app.radar.places.map;

import app.model.PlaceId;
import app.radar.comment.PlaceModel;

import java.util.function.Function;

final class PlaceKeyExtractor implements Function<PlaceModel, PlaceId> {
  static final PlaceKeyExtractor INSTANCE = new PlaceKeyExtractor();
  @Override
  public final PlaceId apply(PlaceModel place) {
    return place.id;
  }
}
