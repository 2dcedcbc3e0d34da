package app.place.usecase;

import k.a.i0.Consumer;
import w.a.a_2;

public final class CommentCreateErrorLogger2 implements Consumer<Throwable> {

  public static final CommentCreateErrorLogger2 INSTANCE = new CommentCreateErrorLogger2();

  /**
   * Shares its tag with CommentCreatedLogger.
   */
  @Override
  public final void accept(Throwable e) {
    a_2.a("use-case-comment-create").c(e, "Failed to create comment");
  }
}
