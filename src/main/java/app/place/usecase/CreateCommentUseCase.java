/*
 * Creates a comment on a place through CommentApi.createComment and emits the new comment's id
 * wrapped in a CommentId. Failures are replaced by the injected errorMapper's result and then
 * logged. Successes are logged and then invalidate the place's entry in the CommentRepository
 * cache.
 */
package app.place.usecase;

import app.model.CommentId;
import app.model.PlaceId;
import app.account.data.CommentRepository;
import app.places.CommentApi;
import app.places.CommentRequest;
import app.places.PlaceComment;
import java.util.function.Function;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

public final class CreateCommentUseCase
    extends UseCase<CreateCommentUseCase.CreateCommentParams, CommentId> {

  public final CommentApi repository;
  public final Function<Throwable, ? extends Throwable> errorMapper;
  public final CommentRepository cache;
  public final Scheduler scheduler;

  public CreateCommentUseCase(CommentApi repository,
      Function<Throwable, ? extends Throwable> errorMapper,
      CommentRepository cache,
      Scheduler scheduler) {
    this.repository = repository;
    this.errorMapper = errorMapper;
    this.cache = cache;
    this.scheduler = scheduler;
  }

  @Override
  public final Single<CommentId> execute(CreateCommentParams commentParams) {
    // onErrorResumeNext comes first, so both the doOnError logger and the caller see the mapped
    // error. The cache is invalidated only on success, after the log line. observeOn is last, so
    // these hooks run on the request's thread and only the subscriber's callbacks move to
    // scheduler.
    return repository
        .createComment(commentParams.placeId.id,
            new CommentRequest(commentParams.text, null))
        .onErrorResumeNext(new CreateCommentErrorMapper(this))
        .map(PlaceComment::getCommentId)
        .map(CommentId::new)
        .doOnSuccess(CommentCreatedLogger.INSTANCE)
        .doOnError(CommentCreateErrorLogger2.INSTANCE)
        .doOnSuccess(new CommentCacheUpdater(this, commentParams))
        .observeOn(scheduler);

  }

  /**
   * Lombok generates a constructor taking placeId and then text, and it throws
   * NullPointerException if either is null.
   */
  @RequiredArgsConstructor
  public static final class CreateCommentParams {

    @NonNull
    public final PlaceId placeId;

    @NonNull
    public final String text;
  }
}
