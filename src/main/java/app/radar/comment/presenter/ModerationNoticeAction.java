/*
 * Runs after a comment is saved. If the stored marker's badge is Beginner, it shows the
 * moderation-required comment message; other badges show nothing.
 */
package app.radar.comment.presenter;

import de.galtario.digicamper.R;

import app.model.UserBadge;

import io.reactivex.functions.Action;

public final class ModerationNoticeAction implements Action {
  public final AddCommentPresenter presenter;

  @Override
  public void run() {
    // The marker must already have been stored during attachView.
    final var marker = presenter.marker;
    if (marker.badge == UserBadge.Beginner) {
      final var res = (CommentEditorView) presenter.view;
      res.showMessage(presenter.resources.getString(R.string.radar_marker_details_comments_message_require_moderation));
    }
  }

  public ModerationNoticeAction(AddCommentPresenter presenter) {
    this.presenter = presenter;
  }
}
