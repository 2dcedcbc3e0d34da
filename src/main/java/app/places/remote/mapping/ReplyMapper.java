/*
 * Builds a ReplyComment from one API comment response. The parent CommentId is passed in as
 * placeId, and the response's own id becomes the reply's CommentId. An author id that is null
 * becomes UserId.UNKNOWN, and createdAt is read as epoch seconds.
 */
package app.places.remote.mapping;

import app.model.CommentId;
import app.model.Likes;
import app.model.ReplyComment;
import app.model.UserId;
import app.places.CommentResponse;

import java.time.Instant;
import java.util.function.BiFunction;

public final class ReplyMapper
        implements BiFunction<CommentId, CommentResponse, ReplyComment> {

    @Override
    public ReplyComment apply(
            CommentId placeId,
            CommentResponse commentResponse
    ) {
        // The first argument is the id of the parent comment, as supplied by ReplyCommentMapper,
        // and the second is the reply's own id.
        return new ReplyComment(
                placeId,
                new CommentId(commentResponse.getResponseId()),
                commentResponse.getText(),
                commentResponse.getAuthorId() != null
                        ? new UserId(commentResponse.getAuthorId())
                        : UserId.UNKNOWN,
                Instant.ofEpochSecond(commentResponse.getCreatedAt()),
                new Likes(
                        commentResponse.getLikesCount(),
                        commentResponse.getLikesHasOwn()
                )
        );
    }
}
