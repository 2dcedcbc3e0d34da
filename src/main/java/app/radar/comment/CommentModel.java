/*
 * Immutable comment on a place, built through its builder, whose setters take the constructor's
 * parameter names, replyComments and isLikedByUser, not the field names. Every reference field
 * except replies is null-checked at construction. Equality compares all fields, including the
 * reply list.
 */
package app.radar.comment;

import app.model.CommentId;
import app.model.PlaceId;
import app.ui.mvp.Titled;

import java.util.List;
import java.util.Objects;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

@EqualsAndHashCode
public final class CommentModel implements Titled {

    @NonNull
    public final CommentId id;

    @NonNull
    public final String text;

    @NonNull
    public final PlaceId placeId;

    @NonNull
    public final RadarMarker author;

    /**
     * Not null-checked, so a comment may carry a null reply list and readers must allow for it.
     */
    public final List<ReplyCommentModel> replies;

    @NonNull
    public final String createdAt;

    public final int likesCount;

    public final boolean likedByUser;


    @Builder
    private CommentModel(CommentId id,
                         String text,
                         PlaceId placeId,
                         RadarMarker author,
                         List<ReplyCommentModel> replyComments,
                         String createdAt,
                         int likesCount,
                         boolean isLikedByUser) {

        this.id = Objects.requireNonNull(id, "id is marked non-null but is null");
        this.text = Objects.requireNonNull(text, "text is marked non-null but is null");
        this.placeId = Objects.requireNonNull(placeId, "placeId is marked non-null but is null");
        this.author = Objects.requireNonNull(author, "author is marked non-null but is null");
        this.replies = replyComments;
        this.createdAt = Objects.requireNonNull(createdAt, "createdAt is marked non-null but is null");
        this.likesCount = likesCount;
        this.likedByUser = isLikedByUser;
    }


    @Override @NonNull public String getTitle() {

        // The title is the id's inner value as text, so comments are titled by id and not by their
        // text.
        return String.valueOf(id.id);
    }


    @Override public String toString() {

        // Only id and text are printed; author, replies, likes and createdAt are left out.
        return "CommentModel{"
               + "iId=" + id
               + ", iText='" + text + '\'' +
               '}';
    }
}
