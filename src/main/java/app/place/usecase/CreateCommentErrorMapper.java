/*
 * Error-resume function for CreateCommentUseCase that re-emits a failure as a failed Single of
 * PlaceComment carrying the use case's mapped error, before any mapping to CommentId.
 */
package app.place.usecase;

import app.places.PlaceComment;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class CreateCommentErrorMapper implements Function<Throwable, Single<PlaceComment>> {

  public final CreateCommentUseCase useCase;

  public CreateCommentErrorMapper(CreateCommentUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public final Single<PlaceComment> apply(Throwable e) {
    return Single.error(useCase.errorMapper.apply(e));
  }
}
