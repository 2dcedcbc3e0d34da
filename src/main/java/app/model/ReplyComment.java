package app.model;

import java.time.Instant;

import lombok.NonNull;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * A reply to a comment.
 */
@Value
@lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC, makeFinal = true)
@Accessors(prefix = "i")
public class ReplyComment {
    /**
     * Each field is null-checked on construction; any null throws NullPointerException.
     */
    @NonNull CommentId commentId;
    @NonNull CommentId responseId;
    @NonNull String text;
    @NonNull UserId authorId;
    @NonNull Instant createdAt;
    @NonNull Likes likes;
}
