/*
 * Receives a holder and a checked flag, looks up the adapter item at the holder's position, and
 * passes the item and the flag to the consumer wrapped by the adapter's commentActions.
 */
package app.comments.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.mvp.Titled;

import java.util.function.BiConsumer;

public final class SelectionConsumer implements BiConsumer {
    public final CommentsAdapter owner;

    public SelectionConsumer(CommentsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object a, Object b) {
        RecyclerView.ViewHolder holder = (CommentsAdapter.BaseCommentViewHolder) a;
        Boolean checked = (Boolean) b;
        // Skips when no handler is set or the holder is not bound to a position, so getItem never
        // sees NO_POSITION.
        if (owner.commentActions != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            Titled item = (Titled) owner.getItem(holder.getAdapterPosition());
            CommentsAdapter.CommentsClickHandler handler = owner.commentActions;
            // Unboxing throws NullPointerException if the flag is null. The handler below must be
            // a ConsumerAdapter, or the cast throws.
            boolean value = checked;
            ((ConsumerAdapter) handler).consumer.accept(item, value);
        }
    }
}
