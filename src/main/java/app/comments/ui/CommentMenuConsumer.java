/*
 * Handles a tap on a comment row's menu control: given the tapped view and the row's holder, it
 * looks up the adapter item at the holder's position and reacts by item type. A top-level comment
 * gets a popup menu whose report and reply entries get listeners bound to the hosting fragment and
 * that comment. A reply opens the comment screen through the presenter's view with the place id,
 * the parent comment id and the reply's own id. Any other item type is ignored.
 */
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

import java.util.function.BiConsumer;

public final class CommentMenuConsumer implements BiConsumer {
    public final CommentsAdapter owner;

    public CommentMenuConsumer(CommentsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object a, Object b) {
        View view = (View) a;
        RecyclerView.ViewHolder holder = (CommentsAdapter.BaseCommentViewHolder) b;
        // NO_POSITION means the holder is not bound to an adapter item right now. The check keeps
        // getItem from being called with it, and a missing host skips the tap entirely.
        if (owner.commentsHost != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            Titled item = (Titled) owner.getItem(holder.getAdapterPosition());
            // The host must be a CommentsFragmentCallback, or this cast throws ClassCastException.
            CommentsFragment fragment = ((CommentsFragmentCallback) owner.commentsHost).commentsFragment;
            if (item instanceof CommentItem) {
                // Comments get a popup menu with report and reply actions.
                CommentModel comment = ((CommentItem) item).comment;
                Context context = fragment.requireContext();
                androidx.appcompat.widget.PopupMenu popupMenu = new androidx.appcompat.widget.PopupMenu(context, view);
                popupMenu.inflate(R.menu.menu_comment);
                popupMenu.show();
                android.view.Menu menu = popupMenu.getMenu();
                menu.findItem(R.id.action_report).setOnMenuItemClickListener(new ReportCommentMenuListener(fragment, comment));
                menu.findItem(R.id.action_reply).setOnMenuItemClickListener(new ReplyCommentMenuListener(fragment, comment));
            } else if (item instanceof CommentReplyItem) {
                ReplyCommentModel reply = ((CommentReplyItem) item).reply;
                // The fragment's presenter is cast to PlaceDetailsPresenter and its view to
                // PlaceActionsView; either cast throws if the objects have other types.
                PlaceDetailsViewContract contract = fragment.presenter;
                CommentId parentCommentId = reply.parentCommentId;
                CommentId commentId = reply.responseId;
                PlaceDetailsPresenter presenter = (PlaceDetailsPresenter) contract;
                ((PlaceActionsView) presenter.view).openComment(presenter.placeId, parentCommentId, commentId);
            }
        }
    }
}
