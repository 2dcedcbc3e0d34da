package app.place.usecase;

import app.model.CommentId;
import k.a.Single;
import k.a.i0.Function;

public final class CommentErrorMapper implements Function<Throwable, Single<CommentId>> {

  public final NearbyPlacesUseCase useCase;

  public CommentErrorMapper(NearbyPlacesUseCase useCase) {
    this.useCase = useCase;
  }

  /**
   * Replaces any failure with the throwable that the use case's errorMapper returns for it,
   * wrapped in a Single.
   */
  @Override
  public final Single<CommentId> apply(Throwable e) {
    return Single.i(useCase.errorMapper.apply(e));
  }
}
