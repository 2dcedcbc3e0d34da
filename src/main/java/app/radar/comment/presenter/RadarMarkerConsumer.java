/*
 * Stores the marker emitted during attachView on the comment presenter, where
 * ModerationNoticeAction later reads its badge.
 */
package app.radar.comment.presenter;

import app.radar.comment.RadarMarker;

import io.reactivex.functions.Consumer;

public final class RadarMarkerConsumer implements Consumer {
  public final AddCommentPresenter presenter;

  @Override
  public void accept(Object o) {
    presenter.marker = (RadarMarker) o;
  }

  public RadarMarkerConsumer(AddCommentPresenter presenter) {
    this.presenter = presenter;
  }
}
