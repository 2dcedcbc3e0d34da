/*
 * Calls PlacesApi.sharePlace for the place in the params and emits the URL string of the returned
 * PhotoUrl. Errors are mapped through CommentErrorMapper2 and logged, and a success is logged
 * together with the request. The params type satisfies CreatePlaceShareUseCase.Params through
 * placeId().
 */
package app.place.usecase;

import app.model.PlaceId;
import app.places.PhotoUrl;
import app.places.PlacesApi;
import java.util.function.Function;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import lombok.NonNull;

public class DeletePlacePhotosUseCase extends UseCase<DeletePlacePhotosUseCase.DeletePhotosParams, String> {

  public final PlacesApi api;
  public final Function<Throwable, ? extends Throwable> errorMapper;
  public final Scheduler scheduler;

  public DeletePlacePhotosUseCase(PlacesApi api,
      Function<Throwable, ? extends Throwable> errorMapper,
      Scheduler scheduler) {
    this.api = api;
    this.errorMapper = errorMapper;
    this.scheduler = scheduler;
  }

  @Override
  public Single<String> execute(DeletePhotosParams deleteRequest) {
    // observeOn is last, so both loggers run on the thread where the API call finishes, and only
    // the subscriber sees scheduler.
    return api.sharePlace(deleteRequest.placeId.id)
        .onErrorResumeNext(new CommentErrorMapper2(this))
        .map(PhotoUrl::getUrl)
        .doOnSuccess(new PlaceShareCreatedLogger(deleteRequest))
        .doOnError(PlaceShareErrorLogger.INSTANCE)
        .observeOn(scheduler);

  }

  public static class DeletePhotosParams implements CreatePlaceShareUseCase.Params {

    @NonNull
    public final PlaceId placeId;

    public DeletePhotosParams(@NonNull PlaceId placeId) {
      this.placeId = placeId;
    }

    @Override
    public PlaceId placeId() {
      return placeId;
    }
  }

  /** The same params, under the name the place load click listener builds them by. */
  public static final class Params extends DeletePhotosParams {

    public Params(@NonNull PlaceId placeId) {
      super(placeId);
    }
  }
}
