package app.place.usecase;

import app.model.PlaceId;
import k.a.Single;
import k.a.i0.Function;

public final class PlaceErrorMapper implements Function<Throwable, Single<PlaceId>> {

  public final PlaceRemovalUseCase useCase;

  public PlaceErrorMapper(PlaceRemovalUseCase useCase) {
    this.useCase = useCase;
  }

  /**
   * Replaces any failure with the throwable that the use case's errorMapper returns for it,
   * wrapped in a Single.
   */
  @Override
  public final Single<PlaceId> apply(Throwable e) {
    return Single.i(useCase.errorMapper.apply(e));
  }
}
