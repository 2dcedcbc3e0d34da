/*
 * Reports a place through PlacesApi.reportPlace with a ReportRequest carrying the text, then emits
 * the reported PlaceId once the Completable finishes. Failures are mapped by
 * ReportErrorCompletableMapper before being logged.
 */
package app.place.usecase;

import app.model.PlaceId;
import app.places.PlacesApi;
import app.places.ReportRequest;
import java.util.function.Function;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

public class ReportPlaceUseCase extends UseCase<ReportPlaceUseCase.ReportParams, PlaceId> {

  public final PlacesApi repository;
  public final Function<Throwable, ? extends Throwable> errorMapper;
  public final Scheduler scheduler;

  public ReportPlaceUseCase(PlacesApi repository,
      Function<Throwable, ? extends Throwable> errorMapper,
      Scheduler scheduler) {
    this.repository = repository;
    this.errorMapper = errorMapper;
    this.scheduler = scheduler;
  }

  @Override
  public Single<PlaceId> execute(ReportParams reportParams) {
    // toSingleDefault follows the hooks, so ReportCreatedLogger2 runs only on completion.
    // observeOn is last, so only the subscriber moves to scheduler.
    return repository
        .reportPlace(reportParams.placeId.id, new ReportRequest(reportParams.text, null))
        .onErrorResumeNext(new ReportErrorCompletableMapper(this))
        .doOnComplete(new ReportCreatedLogger2(reportParams))
        .doOnError(ReportCreateErrorLogger.INSTANCE)
        .toSingleDefault(reportParams.placeId)
        .observeOn(scheduler);

  }

  /**
   * Lombok's constructor takes placeId and then text, and throws NullPointerException if either is
   * null.
   */
  @RequiredArgsConstructor
  public static final class ReportParams {

    @NonNull
    public final PlaceId placeId;

    @NonNull
    public final String text;
  }
}
