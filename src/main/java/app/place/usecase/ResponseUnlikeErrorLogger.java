package app.place.usecase;

import k.a.i0.Consumer;
import w.a.a_2;

public final class ResponseUnlikeErrorLogger implements Consumer<Throwable> {

  public static final ResponseUnlikeErrorLogger INSTANCE = new ResponseUnlikeErrorLogger();

  /**
   * Logs unlike failures under the use-case-response-like tag.
   */
  @Override
  public final void accept(Throwable e) {
    a_2.a("use-case-response-like")
        .c(e, "Failed to unlike a comment response");
  }
}
