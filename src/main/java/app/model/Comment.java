package app.model;

import java.time.Instant;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.NonNull;

@EqualsAndHashCode
public final class Comment {
    @NonNull
    public final CommentId iId;

    @NonNull
    public final PlaceId iPlaceId;

    @NonNull
    public final String iText;

    @NonNull
    public final UserId iAuthorId;

    @NonNull
    public final Instant iCreatedAt;

    /**
     * The list is stored as passed, so changing it later changes this comment's equals and
     * hashCode.
     */
    @NonNull
    public final List<ReplyComment> iReplyComments;

    @NonNull
    public final Likes iLikes;

    public Comment(
            @NonNull CommentId id,
            @NonNull PlaceId placeId, @NonNull String text,
            @NonNull UserId authorId, @NonNull Instant createdAt,
            @NonNull List<ReplyComment> replyComments,
            @NonNull Likes likes) {
        iId = id;
        iPlaceId = placeId;
        iText = text;
        iAuthorId = authorId;
        iCreatedAt = createdAt;
        iReplyComments = replyComments;
        iLikes = likes;
    }

    /**
     * Prints only the id and text, leaving out author, time, replies and likes.
     */
    @Override
    public String toString() {
        return "Comment{iId=" + iId + ", iText='" + iText + '\'' + '}';
    }
}
