package app.place.usecase;

import app.model.ReplyComment;
import k.a.Single;
import k.a.i0.Function;

public final class ReportErrorMapper
    implements Function<Throwable, Single<ReplyComment>> {

  public final CommentResponseLikeUseCase useCase;

  public ReportErrorMapper(CommentResponseLikeUseCase useCase) {
    this.useCase = useCase;
  }

  /**
   * Replaces any failure with the throwable from the use case's errorMapper, typed on ReplyComment
   * for the like chain.
   */
  @Override
  public final Single<ReplyComment> apply(Throwable e) {
    return Single.i(useCase.errorMapper.apply(e));
  }
}
