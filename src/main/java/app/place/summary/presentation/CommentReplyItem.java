/*
 * Wraps a ReplyCommentModel with its reported flag as a comments-list row, built the same way as
 * CommentItem. Equality and hashing cover the reply and the flag, and the title comes from the
 * reply.
 */
package app.place.summary.presentation;

import app.radar.comment.ReplyCommentModel;
import app.ui.mvp.Titled;

import java.util.Objects;

import lombok.NonNull;

public final class CommentReplyItem implements Titled {
	@NonNull
	public final ReplyCommentModel commentReply;
	/** The same model as commentReply, under the name the menu consumer reads. */
	public final ReplyCommentModel reply;
	public final boolean reported;

	public CommentReplyItem(@NonNull ReplyCommentModel commentReply, boolean reported) {
		// The null check runs before any field is assigned, so a half-built row never exists.
		Objects.requireNonNull(commentReply, "commentReply is marked non-null but is null");
		this.commentReply = commentReply;
		// Both names hold one reference, so readers of reply and commentReply always see the same
		// object.
		this.reply = this.commentReply;
		this.reported = reported;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CommentReplyItem)) {
			return false;
		}
		CommentReplyItem other = (CommentReplyItem) o;
		if (reported != other.reported) {
			return false;
		}
		ReplyCommentModel commentReply = this.commentReply;
		ReplyCommentModel otherReply = other.commentReply;
		if (commentReply == null ? otherReply != null : !commentReply.equals(otherReply)) {
			return false;
		}
		return true;
	}

	@Override
	public String getTitle() {
		// mergeComments keys new rows by this title, so two new rows with the same title make its
		// toMap call throw.
		return commentReply.getTitle();
	}

	@Override
	public int hashCode() {
		// Example: reported=false gives 97+59=156, and the result is 156*59 plus the reply's hash.
		int result = (reported ? 79 : 97) + 59;
		ReplyCommentModel commentReply = this.commentReply;
		return result * 59 + (commentReply == null ? 43 : commentReply.hashCode());
	}
}
