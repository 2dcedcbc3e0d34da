/*
 * Router calls that the comments presenter can make: the reply, report and flag dialogs for a
 * comment of a place.
 */
package app.place.summary.presentation;

import app.model.CommentId;
import app.model.PlaceId;

import app.ui.mvp.Router;

public interface PlaceActionsView extends Router {
	void showReplyDialog(PlaceId placeId, CommentId commentId, CommentId responseId);

	void showReportDialog(PlaceId placeId, CommentId commentId);

	void showFlagDialog(PlaceId placeId, CommentId commentId);

	/** Same as showReplyDialog, under the name the comment menu calls. */
	default void openComment(PlaceId placeId, CommentId commentId, CommentId responseId) {
		// Forwards the ids unchanged, so implementers only need to write showReplyDialog.
		showReplyDialog(placeId, commentId, responseId);
	}
}
