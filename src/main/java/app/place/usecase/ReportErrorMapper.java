/*
 * Error-resume function for CommentResponseLikeUseCase that re-emits any failure as a failed
 * Single of ReplyComment holding the use case's mapped error.
 */
package app.place.usecase;

import app.model.ReplyComment;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class ReportErrorMapper
    implements Function<Throwable, Single<ReplyComment>> {

  public final CommentResponseLikeUseCase useCase;

  public ReportErrorMapper(CommentResponseLikeUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public final Single<ReplyComment> apply(Throwable e) {
    return Single.error(useCase.errorMapper.apply(e));
  }
}
