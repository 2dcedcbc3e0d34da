/*
 * Stateless success hook, shared through INSTANCE, that logs the new comment's id at info level
 * under the use-case-comment-create tag.
 */
package app.place.usecase;

import app.model.CommentId;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class CommentCreatedLogger implements Consumer<CommentId> {

  public static final CommentCreatedLogger INSTANCE = new CommentCreatedLogger();

  @Override
  public final void accept(CommentId id) {
    Timber.tag("use-case-comment-create")
        .i("Comment %s is created", id);
  }
}
