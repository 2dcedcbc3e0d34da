/*
 * On click, sends the holder and Boolean.FALSE to the holder's onLikeClick consumer, in the
 * (holder, flag) order SelectionConsumer reads.
 */
package app.comments.ui;

import android.view.View;

@SuppressWarnings("unchecked")
public final class ToggleOffClickListener implements View.OnClickListener {
    public final CommentsAdapter.CommentViewHolder holder;

    public ToggleOffClickListener(final CommentsAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        holder.onLikeClick.accept(holder, Boolean.FALSE);
    }
}
