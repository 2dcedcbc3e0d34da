package app.place.usecase;

import k.a.i0.Consumer;
import w.a.a_2;

/**
 * Only logs the failure under the filter tag. The throwable itself is left untouched.
 */
public final class PlaceFilterErrorLogger implements Consumer<Throwable> {

  public static final PlaceFilterErrorLogger INSTANCE = new PlaceFilterErrorLogger();

  @Override
  public final void accept(Throwable e) {
    a_2.a("use-case-filter-places").c(e, "Failed to filter places");
  }
}
