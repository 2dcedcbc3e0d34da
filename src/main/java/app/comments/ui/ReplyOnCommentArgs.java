package app.comments.ui;

import de.galtario.supersense.radar.ui.common.ParcelableCommentId;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

/**
 * Navigation to the add-comment screen as a reply: the add-comment action with both "place_id"
 * and the parent "comment_id" set.
 */
public class ReplyOnCommentArgs extends AddCommentAction {

    @SuppressWarnings("unchecked")
    public ReplyOnCommentArgs(ParcelablePlaceId placeId, ParcelableCommentId commentId) {
        super(placeId, null);
        if (commentId == null) {
            throw new IllegalArgumentException("Argument \"comment_id\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("comment_id", commentId);
    }
}
