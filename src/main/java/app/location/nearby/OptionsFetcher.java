package app.location.nearby;

import app.model.Comment;
import app.model.ReplyComment;
import app.model.UserId;
import app.presenter.rx.Mapper;
import app.radar.comment.CommentModel;
import app.radar.comment.RadarMarker;
import app.radar.comment.ReplyCommentModel;

import j$.time.Instant;
import j$.util.function.Function;

import k.a.r_2;
import k.a.y;

import lombok.RequiredArgsConstructor;

/**
 * Combines two parts: the author's marker, loaded by authorId through categoryLoader, and the
 * option's reply comments; CommentListCombiner joins them into one model.
 */
@RequiredArgsConstructor
public final class OptionsFetcher implements Mapper<Comment, CommentModel> {
    public final Mapper<UserId, RadarMarker> categoryLoader;
    public final Mapper<ReplyComment, ReplyCommentModel> optionLoader;
    public final Function<Instant, String> dateFormatter;

    @Override
    public y<CommentModel> map(Comment option) {
        return y.w(
                categoryLoader.map(option.authorId)
                        .o(new CommentBuilderMapper(this, option)),
                r_2.y(option.replyComments).m(new CommentSource(this)).U(), CommentListCombiner.INSTANCE);
    }
}
