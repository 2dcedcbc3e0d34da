/*
 * Stateless error hook, shared through INSTANCE, that logs a failed comment creation with its
 * throwable at error level under use-case-comment-create.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class CommentCreateErrorLogger2 implements Consumer<Throwable> {

  public static final CommentCreateErrorLogger2 INSTANCE = new CommentCreateErrorLogger2();

  @Override
  public final void accept(Throwable e) {
    timber.log.Timber.tag("use-case-comment-create").e(e, "Failed to create comment");
  }
}
