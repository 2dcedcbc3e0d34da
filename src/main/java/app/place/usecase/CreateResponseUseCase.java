/*
 * Sends new text for an existing comment of a place through CommentApi.editComment and emits the
 * CommentId taken from the response. Failures are converted by a MappedErrorFunction built on this
 * instance and then logged. Successes are logged and then passed to a ShareSaver built from this
 * use case and the params.
 */
package app.place.usecase;

import app.model.CommentId;
import app.model.PlaceId;
import app.account.data.CommentRepository;
import app.places.CommentApi;
import app.places.CommentRequest;
import app.places.CommentResponse;
import java.util.function.Function;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

public final class CreateResponseUseCase
    extends UseCase<CreateResponseUseCase.CreateResponseParams, CommentId> {

  public final CommentApi repository;
  public final Function<Throwable, ? extends Throwable> errorMapper;
  public final CommentRepository cache;
  public final Scheduler scheduler;

  public CreateResponseUseCase(CommentApi repository,
      Function<Throwable, ? extends Throwable> errorMapper,
      CommentRepository cache,
      Scheduler scheduler) {
    this.repository = repository;
    this.errorMapper = errorMapper;
    this.cache = cache;
    this.scheduler = scheduler;
  }

  @Override
  public final Single<CommentId> execute(CreateResponseParams responseParams) {
    // Here observeOn comes before the ShareSaver hook, so that hook runs on scheduler while the
    // two loggers run on the request's thread. Moving observeOn would change the thread the hook
    // runs on.
    return repository.editComment(
        responseParams.placeId.id,
        responseParams.commentId.id,
        new CommentRequest(responseParams.text, null))
        .onErrorResumeNext(new MappedErrorFunction(CreateResponseUseCase.this))
        .map(CommentResponse::getCommentId)
        .map(CommentId::new)
        .doOnSuccess(CommentResponseLogger.INSTANCE)
        .doOnError(CommentCreateErrorLogger.INSTANCE)
        .observeOn(scheduler)
        .doOnSuccess(new ShareSaver(this, responseParams));

  }

  /**
   * Lombok's constructor order is placeId, commentId, text, and each argument is null-checked.
   */
  @RequiredArgsConstructor
  public static final class CreateResponseParams {

    @NonNull
    public final PlaceId placeId;

    @NonNull
    public final CommentId commentId;

    @NonNull
    public final String text;
  }
}
