package app.location.nearby;

import app.model.ReplyComment;
import app.radar.comment.ReplyCommentModel;

/**
 * Maps one reply comment through the fetcher's optionLoader and returns the result as a stream.
 */
public final class CommentSource implements k.a.i0.f_2<ReplyComment, k.a.r_2<ReplyCommentModel>> {

  public final OptionsFetcher mapper;

  public CommentSource(OptionsFetcher mapper) {
    this.mapper = mapper;
  }

  @Override
  public k.a.r_2<ReplyCommentModel> apply(ReplyComment response) {
    return mapper.optionLoader.map(response).v();
  }
}
