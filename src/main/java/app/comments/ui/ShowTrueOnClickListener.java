/*
 * On click, passes the reply holder together with true to that holder's onLikeClick callback; the
 * clicked view itself is ignored.
 */
package app.comments.ui;

import android.view.View;

public final class ShowTrueOnClickListener implements View.OnClickListener {
    public final CommentsAdapter.ReplyViewHolder holder;

    public ShowTrueOnClickListener(CommentsAdapter.ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CommentsAdapter.ReplyViewHolder replyViewHolder = this.holder;
        replyViewHolder.onLikeClick.accept(replyViewHolder, true);
    }
}
