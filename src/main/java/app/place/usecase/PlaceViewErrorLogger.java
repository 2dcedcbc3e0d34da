/*
 * Stateless error hook, shared through INSTANCE, that logs a failure to mark a place viewed at
 * error level under uc-place-mark-viewed.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class PlaceViewErrorLogger implements Consumer<Throwable> {

  public static final PlaceViewErrorLogger INSTANCE = new PlaceViewErrorLogger();

  @Override
  public final void accept(Throwable e) {
    Timber.tag("uc-place-mark-viewed")
        .e(e, "Failed to mark a place as viewed");
  }
}
