/*
 * Stateless error hook, shared through INSTANCE, that logs a failure to unlike a comment response
 * under use-case-response-like.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class ResponseUnlikeErrorLogger implements Consumer<Throwable> {

  public static final ResponseUnlikeErrorLogger INSTANCE = new ResponseUnlikeErrorLogger();

  @Override
  public final void accept(Throwable e) {
    Timber.tag("use-case-response-like")
        .e(e, "Failed to unlike a comment response");
  }
}
