/*
 * Maps a ReplyComment to a ReplyCommentModel asynchronously. First the author mapper resolves the
 * author id to a RadarMarker, then CommentConverter combines that marker with the comment. An
 * error from the author lookup becomes the Single's error, and the converter reads timeFormatter
 * from this instance.
 */
package app.location.nearby;

import app.model.ReplyComment;
import app.model.UserId;
import app.presenter.rx.Mapper;
import app.radar.comment.RadarMarker;
import app.radar.comment.ReplyCommentModel;

import java.time.Instant;
import java.util.function.Function;

public class CommentMapper implements Mapper<ReplyComment, ReplyCommentModel> {

  public final Mapper<UserId, RadarMarker> authorRepository;
  public final Function<Instant, String> timeFormatter;

  public CommentMapper(Mapper<UserId, RadarMarker> authorRepository,
                       Function<Instant, String> timeFormatter) {
    this.authorRepository = authorRepository;
    this.timeFormatter = timeFormatter;
  }

  @Override
  public io.reactivex.Single<ReplyCommentModel> map(ReplyComment comment) {
    return authorRepository.map(comment.authorId)
        .map(new CommentConverter(this, comment));
  }
}
