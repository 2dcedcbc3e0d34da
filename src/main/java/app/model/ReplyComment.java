/*
 * Holds one reply to a comment as an immutable value: the ids of both comments, the text, the
 * author, the creation time and the likes, and none of them may be null. Each value is kept in a
 * private prefixed field, which backs lombok's getters, equals, hashCode and toString, and is
 * mirrored in a public final field.
 */
package app.model;

import java.time.Instant;

import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * A reply to a comment.
 */
@Value
@Accessors(prefix = "i")
public class ReplyComment {
    @ToString.Include(name = "commentId")
    @NonNull CommentId iCommentId;
    @ToString.Include(name = "responseId")
    @NonNull CommentId iResponseId;
    @ToString.Include(name = "text")
    @NonNull String iText;
    @ToString.Include(name = "authorId")
    @NonNull UserId iAuthorId;
    @ToString.Include(name = "createdAt")
    @NonNull Instant iCreatedAt;
    @ToString.Include(name = "likes")
    @NonNull Likes iLikes;

    /** The same values, under the names its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final CommentId commentId;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final CommentId responseId;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final String text;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final UserId authorId;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final Instant createdAt;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final Likes likes;

    /**
     * Lombok's NonNull on each parameter adds a check that throws NullPointerException before any
     * field is assigned, so no reply ever holds a null.
     */
    public ReplyComment(@NonNull CommentId commentId, @NonNull CommentId responseId,
                        @NonNull String text, @NonNull UserId authorId,
                        @NonNull Instant createdAt, @NonNull Likes likes) {
        iCommentId = commentId;
        iResponseId = responseId;
        iText = text;
        iAuthorId = authorId;
        iCreatedAt = createdAt;
        iLikes = likes;
        // The copies are taken from the prefixed fields just assigned, so each pair refers to the
        // same object.
        this.commentId = iCommentId;
        this.responseId = iResponseId;
        this.text = iText;
        this.authorId = iAuthorId;
        this.createdAt = iCreatedAt;
        this.likes = iLikes;
    }
}
