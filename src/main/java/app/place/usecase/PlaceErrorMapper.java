/*
 * Error-resume function for PlaceRemovalUseCase that wraps the result of the use case's
 * errorMapper in a failed Single of PlaceId.
 */
package app.place.usecase;

import app.model.PlaceId;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class PlaceErrorMapper implements Function<Throwable, Single<PlaceId>> {

  public final PlaceRemovalUseCase useCase;

  public PlaceErrorMapper(PlaceRemovalUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public final Single<PlaceId> apply(Throwable e) {
    return Single.error(useCase.errorMapper.apply(e));
  }
}
