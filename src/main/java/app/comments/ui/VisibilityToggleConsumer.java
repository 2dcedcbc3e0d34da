package app.comments.ui;

import android.view.View;

public final class VisibilityToggleConsumer implements io.reactivex.functions.Consumer {

    public final CommentsAdapter.CommentViewHolder holder;

    public VisibilityToggleConsumer(final CommentsAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The event itself is ignored; GONE rather than INVISIBLE frees the button's layout space.
     */
    @Override
    public final void accept(Object event) {
        // The expand control is shown only while the expanded view is hidden.
        int visibility = holder.binding.expandedView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE;
        holder.binding.expandButton.setVisibility(visibility);
    }
}
