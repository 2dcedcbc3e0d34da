package app.model;

import java.time.Instant;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.NonNull;

@EqualsAndHashCode
public final class Comment {
    @NonNull
    public final CommentId id;

    @NonNull
    public final PlaceId placeId;

    @NonNull
    public final String text;

    @NonNull
    public final UserId authorId;

    @NonNull
    public final Instant createdAt;

    /**
     * The list is stored as passed, so changing it later changes this comment's equals and
     * hashCode.
     */
    @NonNull
    public final List<ReplyComment> replyComments;

    @NonNull
    public final Likes likes;

    public Comment(
            @NonNull CommentId id,
            @NonNull PlaceId placeId, @NonNull String text,
            @NonNull UserId authorId, @NonNull Instant createdAt,
            @NonNull List<ReplyComment> replyComments,
            @NonNull Likes likes) {
        this.id = id;
        this.placeId = placeId;
        this.text = text;
        this.authorId = authorId;
        this.createdAt = createdAt;
        this.replyComments = replyComments;
        this.likes = likes;
    }

    /**
     * Prints only the id and text, leaving out author, time, replies and likes.
     */
    @Override
    public String toString() {
        return "Comment{iId=" + id + ", iText='" + text + '\'' + '}';
    }
}
