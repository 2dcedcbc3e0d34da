/*
 * On click, passes the comment holder together with true to that holder's onLikeClick callback;
 * the clicked view itself is ignored.
 */
package app.comments.ui;

import android.view.View;

public final class ShowOnClickListener implements View.OnClickListener {
    public final CommentsAdapter.CommentViewHolder holder;

    public ShowOnClickListener(CommentsAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CommentsAdapter.CommentViewHolder commentViewHolder = this.holder;
        commentViewHolder.onLikeClick.accept(commentViewHolder, true);
    }
}
