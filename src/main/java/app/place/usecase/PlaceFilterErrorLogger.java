/*
 * Stateless error hook, shared through INSTANCE, that logs a failure to filter places at error
 * level under use-case-filter-places.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class PlaceFilterErrorLogger implements Consumer<Throwable> {

  public static final PlaceFilterErrorLogger INSTANCE = new PlaceFilterErrorLogger();

  @Override
  public final void accept(Throwable e) {
    timber.log.Timber.tag("use-case-filter-places").e(e, "Failed to filter places");
  }
}
