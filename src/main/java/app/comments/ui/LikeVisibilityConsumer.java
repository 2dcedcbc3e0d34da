package app.comments.ui;

import android.view.View;

/**
 * Reply-row counterpart of VisibilityToggleConsumer: the like icon is shown only while the like
 * progress bar is not visible.
 */
public final class LikeVisibilityConsumer implements io.reactivex.functions.Consumer {

    public final CommentsAdapter.ReplyViewHolder holder;

    public LikeVisibilityConsumer(final CommentsAdapter.ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object event) {
        int visibility = holder.binding.progress.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE;
        holder.binding.icon.setVisibility(visibility);
    }
}
