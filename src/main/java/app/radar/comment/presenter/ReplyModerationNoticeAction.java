/*
 * Runs after a reply is saved. If the stored marker's badge is Beginner, it shows the reply
 * moderation message; other badges show nothing.
 */
package app.radar.comment.presenter;

import de.galtario.digicamper.R;

import app.model.UserBadge;

import io.reactivex.functions.Action;

public final class ReplyModerationNoticeAction implements Action {
  public final AddReplyPresenter presenter;

  @Override
  public void run() {
    // The marker must already have been set by ReplyMarkerConsumer.
    final var marker = presenter.marker;
    if (marker.badge == UserBadge.Beginner) {
      final var res = (CommentEditorView) presenter.view;
      res.showMessage(presenter.resources.getString(R.string.radar_marker_details_comments_reply_message_require_moderation));
    }
  }

  public ReplyModerationNoticeAction(AddReplyPresenter presenter) {
    this.presenter = presenter;
  }
}
