/*
 * Rebuilds one comments-list row with a reported flag read fresh from PlaceDetailsPresenter's
 * reportedKeys. refreshComments maps every row through it, so the order and content of the rows
 * stay the same.
 */
package app.place.summary.presentation;

import app.radar.comment.CommentModel;
import app.radar.comment.ReplyCommentModel;
import app.ui.mvp.Titled;

import java.util.function.Function;

import java.util.Objects;

public final class CommentMapper implements Function {
	public final PlaceDetailsPresenter presenter;

	@Override
	public final Object apply(Object event) {
		PlaceDetailsPresenter presenter = this.presenter;
		Titled titled = (Titled) event;

		Objects.requireNonNull(presenter);
		if (titled instanceof CommentItem) {
			CommentModel comment = ((CommentItem) titled).comment;
			// Top-level comments are keyed by the bare id string, the form setPlaceReported
			// writes.
			String id = comment.id.toString();

			boolean contains = presenter.reportedKeys.contains(id);
			return new CommentItem(comment, contains);
		}

		// Every row that is not a CommentItem must be a CommentReplyItem; for any other Titled
		// type the cast throws ClassCastException.
		ReplyCommentModel commentReply = ((CommentReplyItem) titled).commentReply;
		boolean reported = presenter.isReported(commentReply);
		return new CommentReplyItem(commentReply, reported);
	}

	public CommentMapper(PlaceDetailsPresenter presenter) {
		this.presenter = presenter;
	}
}
