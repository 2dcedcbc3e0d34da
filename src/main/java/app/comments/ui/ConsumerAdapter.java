package app.comments.ui;

import java.util.function.BiConsumer;

/**
 * Wraps a BiConsumer; SelectionConsumer casts the click handler to this type to reach it.
 */
public final class ConsumerAdapter implements CommentsAdapter.CommentsClickHandler {
    public final BiConsumer consumer;

    public ConsumerAdapter(BiConsumer consumer) {
        this.consumer = consumer;
    }

    // Like taps reach the wrapped consumer through SelectionConsumer; these handler methods are
    // only reached by the adapter's unused onItemClick and onLikeClick consumers.
    @Override
    public void onCommentMenuClicked(String value) {
    }

    @Override
    public void onCommentLikeButtonClicked(String value, boolean likeState, int pos) {
    }

    @Override
    public void onReplyMenuClicked(String value) {
    }

    @Override
    public void onReplyLikeButtonClicked(String value, boolean likeState, int pos, String commentId) {
    }
}
