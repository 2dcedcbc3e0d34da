package app.comments.ui;

import de.galtario.supersense.radar.ui.marker_details.CommentsFragment;

/**
 * Holds the CommentsFragment that this CommentsHost callback belongs to.
 */
public final class CommentsFragmentCallback implements CommentsAdapter.CommentsHost {
    public final CommentsFragment commentsFragment;

    public CommentsFragmentCallback(CommentsFragment commentsFragment) {
        this.commentsFragment = commentsFragment;
    }
}
