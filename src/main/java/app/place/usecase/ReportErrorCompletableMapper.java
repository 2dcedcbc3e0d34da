/*
 * Error-resume function for ReportPlaceUseCase that replaces a failure with a failed Completable
 * carrying the use case's mapped error.
 */
package app.place.usecase;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

public final class ReportErrorCompletableMapper implements Function<Throwable, Completable> {

  public final ReportPlaceUseCase useCase;

  public ReportErrorCompletableMapper(ReportPlaceUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public final Completable apply(Throwable e) {
    return Completable.error(useCase.errorMapper.apply(e));
  }
}
