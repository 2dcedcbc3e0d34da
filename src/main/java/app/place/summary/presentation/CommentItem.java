/*
 * Wraps a top-level CommentModel, together with whether the user has reported it, as one row of
 * the comments list. Value equality over both fields lets a rebuilt row with unchanged content
 * compare equal to the old one.
 */
package app.place.summary.presentation;

import app.radar.comment.CommentModel;
import app.ui.mvp.Titled;

import java.util.Objects;

import lombok.NonNull;

public final class CommentItem implements Titled {
	@NonNull
	public final CommentModel comment;
	public final boolean reported;

	public CommentItem(@NonNull CommentModel comment, boolean reported) {
		// Fails fast, so getTitle and hashCode can rely on a non-null comment.
		Objects.requireNonNull(comment, "comment is marked non-null but is null");
		this.comment = comment;
		this.reported = reported;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CommentItem)) {
			return false;
		}
		CommentItem other = (CommentItem) o;
		if (reported != other.reported) {
			return false;
		}
		CommentModel comment = this.comment;
		CommentModel otherComment = other.comment;
		if (comment == null ? otherComment != null : !comment.equals(otherComment)) {
			return false;
		}
		return true;
	}

	@Override
	public String getTitle() {
		// PlaceDetailsPresenter.mergeComments matches rows by this title.
		return comment.getTitle();
	}

	@Override
	public int hashCode() {
		// Adding 79 or 97 separates the same comment with different flags. For reported=true,
		// 79+59=138, and the result is 138*59 plus the comment's hash.
		int result = (reported ? 79 : 97) + 59;
		CommentModel comment = this.comment;
		return result * 59 + (comment == null ? 43 : comment.hashCode());
	}
}
