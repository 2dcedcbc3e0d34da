/*
 * Immutable snapshot passed to PlaceDetailsStateView.showComments: the ordered Titled rows plus
 * the author, which may be null.
 */
package app.place.summary.presentation;

import app.radar.comment.RadarMarker;
import app.ui.mvp.Titled;

import java.util.List;
import java.util.Objects;

import lombok.NonNull;

public class CommentsState {
	@NonNull
	public final List<Titled> comments;
	public final RadarMarker author;

	public CommentsState(@NonNull List<Titled> comments, RadarMarker author) {
		// The list is checked for null but stored as given, without a copy.
		Objects.requireNonNull(comments, "commentsAndReplies is marked non-null but is null");
		this.comments = comments;
		this.author = author;
	}
}
