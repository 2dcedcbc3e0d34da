/*
 * Turns one comment into an Observable of list items. The first item is a CommentItem, flagged
 * when the comment's id string is in the presenter's reportedIds. After it comes one reply item
 * per reply, each made by PlaceDecorator.
 */
package app.place.summary.presentation;

import app.radar.comment.CommentModel;
import app.radar.comment.ReplyCommentModel;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class PlaceFavoriteMapper implements Function {
    public final PlaceDetailsPresenter presenter;

    public PlaceFavoriteMapper(PlaceDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object value) {
        PlaceDetailsPresenter presenter = this.presenter;
        CommentModel comment = (CommentModel) value;
        String id = comment.id.toString();
        // The match is by string, so reportedIds must hold comment.id.toString() values for the
        // flag to be set.
        boolean reported = presenter.reportedIds.contains(id);
        CommentItem item = new CommentItem(comment, reported);
        io.reactivex.Observable result = Observable.just(item);
        // A null or empty replies list yields only the comment item; otherwise concat keeps the
        // replies after it, in list order.
        List<ReplyCommentModel> replies = comment.replies;
        // the comment is followed by its replies, if it has any
        return replies != null && !replies.isEmpty()
                ? io.reactivex.Observable.concat(result, io.reactivex.Observable.fromIterable(comment.replies).map(new PlaceDecorator(presenter)))
                : result;
    }
}
