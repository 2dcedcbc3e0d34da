/*
 * Reports a response to a comment through CommentApi.reportResponse, sending a ReportRequest that
 * carries the text. Once the Completable finishes, it emits the parent comment's id. The class
 * also implements ReportCommentResponseUseCase, exposing its mapper through errorMapper() and its
 * params' responseId through responseId().
 */
package app.place.usecase;

import app.model.CommentId;
import app.model.PlaceId;
import app.places.CommentApi;
import app.places.ReportRequest;
import java.util.function.Function;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

public class EditCommentResponseUseCase
    extends UseCase<EditCommentResponseUseCase.EditResponseParams, CommentId> implements ReportCommentResponseUseCase {

  public final CommentApi repository;
  public final Function<Throwable, ? extends Throwable> errorMapper;
  public final Scheduler scheduler;

  public EditCommentResponseUseCase(CommentApi repository,
      Function<Throwable, ? extends Throwable> errorMapper,
      Scheduler scheduler) {
    this.repository = repository;
    this.errorMapper = errorMapper;
    this.scheduler = scheduler;
  }

  @Override
  public Function<Throwable, ? extends Throwable> errorMapper() {
    return errorMapper;
  }

  @Override
  public Single<CommentId> execute(EditResponseParams params) {
    // toSingleDefault turns completion into a Single of params.commentId, not responseId. It
    // follows the hooks, so ReportCreatedLogger runs only on a completed report, and the error
    // logger sees the error already mapped by PlaceErrorMapping.
    return repository
        .reportResponse(
            params.placeId.id,
            params.commentId.id,
            params.responseId.id,
            new ReportRequest(params.text, null))
        .onErrorResumeNext(new PlaceErrorMapping(this))
        .doOnComplete(new ReportCreatedLogger(params))
        .doOnError(CommentReportErrorLogger.INSTANCE)
        .toSingleDefault(params.commentId)
        .observeOn(scheduler);

  }

  /**
   * Lombok's constructor order is placeId, commentId, responseId, text, with each argument
   * null-checked. commentId and responseId share the CommentId type, so swapping them still
   * compiles.
   */
  @RequiredArgsConstructor
  public static final class EditResponseParams implements ReportCommentResponseUseCase.Params {

    @NonNull
    public final PlaceId placeId;

    @NonNull
    public final CommentId commentId;

    @NonNull
    public final CommentId responseId;

    @NonNull
    public final String text;

    @Override
    public CommentId responseId() {
      return responseId;
    }
  }
}
