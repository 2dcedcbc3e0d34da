/*
 * Holds one comment on a place, with its replies and like state, as immutable public fields. Each
 * value sits in an i-prefixed field, which Lombok's equals and hashCode compare, and again in a
 * plain-named alias that they skip.
 */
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

    @NonNull
    public final List<ReplyComment> iReplyComments;

    @NonNull
    public final Likes iLikes;

    /** The same values, under the names its callers read. */
    @EqualsAndHashCode.Exclude public final CommentId id;
    @EqualsAndHashCode.Exclude public final PlaceId placeId;
    @EqualsAndHashCode.Exclude public final String text;
    @EqualsAndHashCode.Exclude public final UserId authorId;
    @EqualsAndHashCode.Exclude public final Instant createdAt;
    @EqualsAndHashCode.Exclude public final List<ReplyComment> replyComments;
    @EqualsAndHashCode.Exclude public final Likes likes;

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
        // The caller's list is stored by reference, not copied, so later changes to that list show
        // through both fields and alter equals and hashCode.
        iReplyComments = replyComments;
        iLikes = likes;
        this.id = iId;
        this.placeId = iPlaceId;
        this.text = iText;
        this.authorId = iAuthorId;
        this.createdAt = iCreatedAt;
        this.replyComments = iReplyComments;
        this.likes = iLikes;
    }

    @Override
    public String toString() {
        // Prints only the id and text. Replies, likes, author, place and time are left out, even
        // though equality compares them.
        return "Comment{iId=" + iId + ", iText='" + iText + '\'' + '}';
    }
}
