/*
 * Immutable reply within a comment thread, identified by two ids, commentId and responseId.
 * getTitle joins them with a slash. The fields parentCommentId and id hold the same references as
 * commentId and responseId. They are excluded from equality, so only the primary fields decide
 * whether two replies are equal.
 */
package app.radar.comment;

import app.model.CommentId;
import app.ui.mvp.Titled;

import java.util.Objects;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

@EqualsAndHashCode
public class ReplyCommentModel implements Titled {

    @NonNull
    public final CommentId commentId;
    /** The same id as commentId (the comment this reply answers), under the name the menu consumer reads. */
    @EqualsAndHashCode.Exclude public final CommentId parentCommentId;

    @NonNull
    public final CommentId responseId;

    @NonNull
    public final String text;

    @NonNull
    public final RadarMarker author;

    @NonNull
    public final String createdAt;

    public final int likesCount;

    public final boolean likedByUser;

    @Builder
    public ReplyCommentModel(CommentId commentId,
                              CommentId responseId,
                              String text,
                              RadarMarker author,
                              String createdAt,
                              int likesCount,
                              boolean likedByUser) {

        // The aliases are copied from fields that have already passed their null checks, so
        // parentCommentId and id are never null either.
        this.commentId = Objects.requireNonNull(commentId, "commentId is marked non-null but is null");
        this.parentCommentId = this.commentId;
        this.responseId = Objects.requireNonNull(responseId, "responseId is marked non-null but is null");
        this.text = Objects.requireNonNull(text, "text is marked non-null but is null");
        this.author = Objects.requireNonNull(author, "author is marked non-null but is null");
        this.createdAt = Objects.requireNonNull(createdAt, "createdAt is marked non-null but is null");
        this.likesCount = likesCount;
        this.likedByUser = likedByUser;
        // id is declared below the constructor but is a blank final, so it must still be assigned
        // here; dropping this line breaks compilation.
        this.id = this.responseId;
    }


    @NonNull @Override public String getTitle() {

        // For commentId 7 and responseId 12 the title is "7/12", so two replies under one comment
        // have different titles only when their response ids differ.
        return commentId.id + "/" + responseId.id;
    }

    /** The same id as responseId (this reply's own id), under the name the comments adapter reads. */
    @EqualsAndHashCode.Exclude public final CommentId id;

}
