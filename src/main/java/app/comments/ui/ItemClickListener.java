/*
 * Forwards each click to the stored BiConsumer as the clicked view plus the holder it was created
 * with, the (view, holder) pair that CommentMenuConsumer reads.
 */
package app.comments.ui;

import android.view.View;

import java.util.function.BiConsumer;

@SuppressWarnings("unchecked")
public final class ItemClickListener implements View.OnClickListener {

    public final CommentsAdapter.CommentViewHolder holder;
    public final BiConsumer consumer;

    public ItemClickListener(final CommentsAdapter.CommentViewHolder holder, BiConsumer consumer) {
        this.holder = holder;
        this.consumer = consumer;
    }

    @Override
    public final void onClick(View v) {
        consumer.accept(v, holder);
    }
}
