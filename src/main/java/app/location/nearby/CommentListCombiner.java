/*
 * Joins a partly filled CommentModel builder with its list of reply models and builds the finished
 * CommentModel. This lets it combine the two values when they arrive from separate streams.
 */
package app.location.nearby;

import app.radar.comment.CommentModel;
import app.radar.comment.ReplyCommentModel;

import java.util.List;

public enum CommentListCombiner
    implements io.reactivex.functions.BiFunction<CommentModel.CommentModelBuilder, List<ReplyCommentModel>, CommentModel> {

  INSTANCE;

  @Override
  public CommentModel apply(CommentModel.CommentModelBuilder builder,
                            List<ReplyCommentModel> replyComments) {
    return builder.replyComments(replyComments).build();
  }
}
