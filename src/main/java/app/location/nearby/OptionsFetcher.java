/*
 * Builds a CommentModel from a Comment by zipping two results: the author's RadarMarker, loaded by
 * author id and turned into a partial model by CommentBuilderMapper, and the list of mapped
 * replies. CommentListCombiner merges both into one result once each side has produced its value.
 */
package app.location.nearby;

import app.model.Comment;
import app.model.ReplyComment;
import app.model.UserId;
import app.presenter.rx.Mapper;
import app.radar.comment.CommentModel;
import app.radar.comment.RadarMarker;
import app.radar.comment.ReplyCommentModel;

import java.time.Instant;
import java.util.function.Function;

import io.reactivex.Observable;
import io.reactivex.Single;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionsFetcher implements Mapper<Comment, CommentModel> {
    public final Mapper<UserId, RadarMarker> categoryLoader;
    public final Mapper<ReplyComment, ReplyCommentModel> optionLoader;
    public final Function<Instant, String> dateFormatter;

    @Override
    public Single<CommentModel> map(Comment option) {
        return Single.zip(
                categoryLoader.map(option.authorId)
                        .map(new CommentBuilderMapper(this, option)),
                Observable.fromIterable(option.replyComments).concatMapEager(new CommentSource(this)).toList(), CommentListCombiner.INSTANCE);
    }
}
