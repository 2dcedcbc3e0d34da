package app.place.usecase;

import k.a.i0.Consumer;
import w.a.a_2;

public final class PlaceUpdateLogger implements Consumer<Integer> {

  public static final PlaceUpdateLogger INSTANCE = new PlaceUpdateLogger();

  /**
   * Takes the raw int id rather than a PlaceId, matching the %d placeholder.
   */
  @Override
  public final void accept(Integer placeId) {
    a_2.a("use-case-place-update")
        .k("Removed photos of place %d are deleted", placeId);
  }
}
