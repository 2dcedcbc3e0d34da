package app.comments.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CommentId;
import app.place.summary.presentation.CommentItem;
import app.place.summary.presentation.CommentReplyItem;
import app.place.summary.presentation.PlaceActionsView;
import app.place.summary.presentation.PlaceDetailsPresenter;
import app.place.summary.presentation.PlaceDetailsViewContract;
import app.radar.comment.CommentModel;
import app.radar.comment.ReplyCommentModel;
import app.ui.mvp.Titled;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.marker_details.CommentsFragment;

import j$.util.function.BiConsumer;

/**
 * Expects (view, holder) in that order, as ItemClickListener passes them.
 */
public final class CommentMenuConsumer implements BiConsumer {
    public final CommentsAdapter owner;

    public CommentMenuConsumer(CommentsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object a, Object b) {
        View view = (View) a;
        RecyclerView.b0 holder = (CommentsAdapter.BaseCommentViewHolder) b;
        // Without a menu handler the tap is ignored; with one, it must be a
        // CommentsFragmentMenuHandler or the cast throws.
        if (owner.menuHandler != null) {
            Titled item = (Titled) owner.p(holder.f());
            CommentsFragment fragment = ((CommentsFragmentMenuHandler) owner.menuHandler).fragment;
            // Items that are neither comments nor replies get no action.
            if (item instanceof CommentItem) {
                // Comments get a popup menu with report and reply actions.
                CommentModel comment = ((CommentItem) item).comment;
                Context context = fragment.c2();
                // The popup is anchored to the tapped view and uses the fragment's context.
                b.b.i.p0 popupMenu = new b.b.i.p0(context, view);
                new b.b.h.f_2(context).inflate(R.menu.menu_comment, popupMenu.b);
                popupMenu.c.f();
                b.b.h.i.g_2 menu = popupMenu.b;
                menu.findItem(R.id.action_report).setOnMenuItemClickListener(new ReportCommentMenuListener(fragment, comment));
                menu.findItem(R.id.action_reply).setOnMenuItemClickListener(new ReplyCommentMenuListener(fragment, comment));
            } else if (item instanceof CommentReplyItem) {
                ReplyCommentModel reply = ((CommentReplyItem) item).reply;
                PlaceDetailsViewContract contract = fragment.presenter;
                CommentId parentCommentId = reply.parentCommentId;
                CommentId commentId = reply.commentId;
                PlaceDetailsPresenter presenter = (PlaceDetailsPresenter) contract;
                ((PlaceActionsView) presenter.view).openComment(presenter.placeId, parentCommentId, commentId);
            }
        }
    }
}
