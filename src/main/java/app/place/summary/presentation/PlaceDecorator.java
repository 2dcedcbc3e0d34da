/*
 * Wraps a reply in a CommentReplyItem along with whether the details presenter reports it as
 * reported.
 */
package app.place.summary.presentation;

import app.radar.comment.ReplyCommentModel;

import io.reactivex.functions.Function;

public final class PlaceDecorator implements Function {
    public final PlaceDetailsPresenter presenter;

    public PlaceDecorator(PlaceDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object value) {
        PlaceDetailsPresenter presenter = this.presenter;
        ReplyCommentModel reply = (ReplyCommentModel) value;
        // Replies are checked through isReported, while top-level comments are looked up in
        // reportedIds by id string.
        boolean reported = presenter.isReported(reply);
        return new CommentReplyItem(reply, reported);
    }
}
