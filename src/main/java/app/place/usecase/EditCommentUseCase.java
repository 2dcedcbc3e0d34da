/*
 * Reports a place comment through CommentApi.reportComment with a ReportRequest carrying the text.
 * Completion is converted into a Single of the reported comment's id. Errors pass through
 * CommentErrorCompletionMapper before being logged.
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

public final class EditCommentUseCase
    extends UseCase<EditCommentUseCase.EditCommentParams, CommentId> {

  public final CommentApi repository;
  public final Function<Throwable, ? extends Throwable> errorMapper;
  public final Scheduler scheduler;

  public EditCommentUseCase(CommentApi repository,
      Function<Throwable, ? extends Throwable> errorMapper,
      Scheduler scheduler) {
    this.repository = repository;
    this.errorMapper = errorMapper;
    this.scheduler = scheduler;
  }

  @Override
  public final Single<CommentId> execute(EditCommentParams editComment) {
    // The hooks sit before toSingleDefault, so they observe the Completable itself.
    // ReportCreatedLogger3 fires only on completion, and only the subscriber moves to scheduler.
    return repository
        .reportComment(editComment.placeId.id,
            editComment.commentId.id,
            new ReportRequest(editComment.text, null))
        .onErrorResumeNext(new CommentErrorCompletionMapper(this))
        .doOnComplete(new ReportCreatedLogger3(editComment))
        .doOnError(ReportCreateErrorLogger2.INSTANCE)
        .toSingleDefault(editComment.commentId)
        .observeOn(scheduler);

  }

  /**
   * Lombok's constructor order is placeId, commentId, text, and a null argument throws
   * NullPointerException.
   */
  @RequiredArgsConstructor
  public static final class EditCommentParams {

    @NonNull
    public final PlaceId placeId;

    @NonNull
    public final CommentId commentId;

    @NonNull
    public final String text;
  }
}
