package app.model;

import java.time.Instant;

import lombok.NonNull;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * A reply to a comment.
 */
@Value
@Accessors(prefix = "i")
public class ReplyComment {
    /**
     * Each field is null-checked on construction; any null throws NullPointerException.
     */
    @NonNull CommentId iCommentId;
    @NonNull CommentId iResponseId;
    @NonNull String iText;
    @NonNull UserId iAuthorId;
    @NonNull Instant iCreatedAt;
    @NonNull Likes iLikes;
}
