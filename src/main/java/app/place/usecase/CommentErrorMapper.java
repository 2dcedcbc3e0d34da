/*
 * Error-resume function that turns any failure into a failed Single of CommentId whose error is
 * whatever the NearbyPlacesUseCase's errorMapper returns, so the stream's type stays unchanged.
 */
package app.place.usecase;

import app.model.CommentId;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class CommentErrorMapper implements Function<Throwable, Single<CommentId>> {

  public final NearbyPlacesUseCase useCase;

  public CommentErrorMapper(NearbyPlacesUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public final Single<CommentId> apply(Throwable e) {
    return Single.error(useCase.errorMapper.apply(e));
  }
}
