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

    // The adapter's rows report menu taps through CommentMenuConsumer, which reads the fragment
    // directly; these host methods are only reached by the adapter's unused onItemClick and
    // onLikeClick consumers and impose no login gate.
    @Override
    public boolean isLoggedIn() {
        return true;
    }

    @Override
    public void doLoginForComments() {
    }
}
