/*
 * Error-resume function for PlaceUpdateUseCase that applies the errorMapper reached through the
 * PhotoUploader supertype and wraps the result in a failed Single of PlaceId.
 */
package app.place.usecase;

import app.model.PlaceId;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class ResponseUnlikeErrorMapper implements Function<Throwable, Single<PlaceId>> {

  public final PlaceUpdateUseCase useCase;

  public ResponseUnlikeErrorMapper(PlaceUpdateUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public final Single<PlaceId> apply(Throwable e) {
    // Field access is resolved by static type, so this reads the errorMapper declared on
    // PhotoUploader.
    PhotoUploader uploader = useCase;
    return Single.error((Throwable) uploader.errorMapper.apply(e));
  }
}
