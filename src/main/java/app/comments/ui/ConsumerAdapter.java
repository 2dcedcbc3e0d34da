package app.comments.ui;

import j$.util.function.BiConsumer;

/**
 * Wraps a BiConsumer; SelectionConsumer casts the click handler to this type to reach it.
 */
public final class ConsumerAdapter implements CommentsAdapter.CommentsClickHandler {
    public final BiConsumer consumer;

    public ConsumerAdapter(BiConsumer consumer) {
        this.consumer = consumer;
    }
}
