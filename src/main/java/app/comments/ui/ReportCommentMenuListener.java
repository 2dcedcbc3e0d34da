/*
 * Handles a tap on a comment's menu item: it gets the fragment's presenter as a
 * PlaceDetailsPresenter and asks its view, as a PlaceActionsView, to show the report dialog for
 * the presenter's place and this comment's id.
 */
package app.comments.ui;

import android.view.MenuItem;

import app.place.summary.presentation.PlaceActionsView;
import app.place.summary.presentation.PlaceDetailsPresenter;
import app.radar.comment.CommentModel;

import de.galtario.supersense.radar.ui.marker_details.CommentsFragment;

/**
 * "Report" item of a comment's menu: opens the report screen for that comment.
 */
public final class ReportCommentMenuListener implements MenuItem.OnMenuItemClickListener {

    public final CommentsFragment fragment;
    public final CommentModel comment;

    public ReportCommentMenuListener(CommentsFragment fragment, CommentModel comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Both casts throw ClassCastException if the presenter or its view is of another type.
        PlaceDetailsPresenter presenter = (PlaceDetailsPresenter) fragment.presenter;
        ((PlaceActionsView) presenter.view).showReportDialog(presenter.placeId, comment.id);
        // Returning true marks the click as consumed.
        return true;
    }
}
