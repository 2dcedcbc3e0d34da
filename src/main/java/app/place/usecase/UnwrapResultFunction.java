/*
 * Stateless function, shared through INSTANCE, that reduces a Place to its id field and discards
 * the rest of the place.
 */
package app.place.usecase;

import app.model.Place;
import app.model.PlaceId;
import io.reactivex.functions.Function;

public final class UnwrapResultFunction implements Function<Place, PlaceId> {

  public static final UnwrapResultFunction INSTANCE = new UnwrapResultFunction();

  @Override
  public final PlaceId apply(Place place) {
    return place.id;
  }
}
