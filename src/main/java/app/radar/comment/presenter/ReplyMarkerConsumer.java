/*
 * Stores the marker emitted during attachView on the reply presenter, where
 * ReplyModerationNoticeAction later reads its badge.
 */
package app.radar.comment.presenter;

import app.radar.comment.RadarMarker;

import io.reactivex.functions.Consumer;

public final class ReplyMarkerConsumer implements Consumer {
  public final AddReplyPresenter presenter;

  @Override
  public void accept(Object o) {
    presenter.marker = (RadarMarker) o;
  }

  public ReplyMarkerConsumer(AddReplyPresenter presenter) {
    this.presenter = presenter;
  }
}
