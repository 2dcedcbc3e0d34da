/*
 * Builds a ReplyCommentModel from one ReplyComment and its resolved author. This is the step
 * CommentMapper runs after the author lookup, and the time text comes from CommentMapper's
 * timeFormatter.
 */
package app.location.nearby;

import app.model.CommentId;
import app.model.Likes;
import app.model.ReplyComment;
import app.radar.comment.RadarMarker;
import app.radar.comment.ReplyCommentModel;

import java.util.Objects;

public final class CommentConverter implements io.reactivex.functions.Function<RadarMarker, ReplyCommentModel> {
  public final CommentMapper mapper;
  public final ReplyComment comment;

  public CommentConverter(CommentMapper mapper, ReplyComment comment) {
    this.mapper = mapper;
    this.comment = comment;
  }

  @Override
  public ReplyCommentModel apply(RadarMarker author) {
    // Each required value is checked before construction. A missing comment id, response id,
    // author, formatted time or text fails with a NullPointerException that names the field,
    // instead of yielding a half-filled model.
    CommentId commentId = comment.commentId;
    Objects.requireNonNull(commentId, "commentId is marked non-null but is null");
    CommentId responseId = comment.responseId;
    Objects.requireNonNull(responseId, "responseId is marked non-null but is null");
    Objects.requireNonNull(author, "author is marked non-null but is null");
    String createdAt = mapper.timeFormatter.apply(comment.createdAt);
    Objects.requireNonNull(createdAt, "createdAt is marked non-null but is null");
    // likes has no null check, so a null Likes fails here with a plain NullPointerException.
    Likes likes = comment.likes;
    boolean isLikedByUser = likes.isLikedByUser;
    int likesCount = likes.count;
    String text = comment.text;
    Objects.requireNonNull(text, "text is marked non-null but is null");
    return new ReplyCommentModel(commentId,
        responseId,
        text,
        author,
        createdAt,
        likesCount,
        isLikedByUser);
  }
}
