package app.place.usecase;

import k.a.i0.Consumer;
import w.a.a_2;

public final class PlaceViewErrorLogger implements Consumer<Throwable> {

  public static final PlaceViewErrorLogger INSTANCE = new PlaceViewErrorLogger();

  /**
   * Same tag as PlaceViewedLogger, so both outcomes of marking a place viewed log together.
   */
  @Override
  public final void accept(Throwable e) {
    a_2.a("uc-place-mark-viewed")
        .c(e, "Failed to mark a place as viewed");
  }
}
