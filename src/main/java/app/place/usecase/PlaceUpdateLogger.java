/*
 * Stateless hook, shared through INSTANCE, that logs at verbose level under use-case-place-update
 * that a place's removed photos were deleted.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class PlaceUpdateLogger implements Consumer<Integer> {

  public static final PlaceUpdateLogger INSTANCE = new PlaceUpdateLogger();

  @Override
  public final void accept(Integer placeId) {
    Timber.tag("use-case-place-update")
        .v("Removed photos of place %d are deleted", placeId);
  }
}
