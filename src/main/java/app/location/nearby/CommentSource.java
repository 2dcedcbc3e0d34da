/*
 * Wraps the fetcher's optionLoader for use in flatMap. Each ReplyComment becomes an Observable
 * that emits its converted model once, or fails.
 */
package app.location.nearby;

import app.model.ReplyComment;
import app.radar.comment.ReplyCommentModel;

public final class CommentSource implements io.reactivex.functions.Function<ReplyComment, io.reactivex.Observable<ReplyCommentModel>> {

  public final OptionsFetcher mapper;

  public CommentSource(OptionsFetcher mapper) {
    this.mapper = mapper;
  }

  @Override
  public io.reactivex.Observable<ReplyCommentModel> apply(ReplyComment response) {
    return mapper.optionLoader.map(response).toObservable();
  }
}
