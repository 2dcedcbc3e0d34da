package app.place.usecase;

import app.model.CommentId;
import k.a.i0.Consumer;
import w.a.a_2;

public final class CommentCreatedLogger implements Consumer<CommentId> {

  public static final CommentCreatedLogger INSTANCE = new CommentCreatedLogger();

  /**
   * Shares its tag with CommentCreateErrorLogger2, so success and failure of comment creation log
   * together.
   */
  @Override
  public final void accept(CommentId id) {
    a_2.a("use-case-comment-create")
        .f("Comment %s is created", id);
  }
}
