package app.place.usecase;

import app.model.CommentId;
import app.model.PlaceId;
import app.account.data.CommentRepository;
import app.places.CommentApi;
import app.places.CommentRequest;
import app.places.PlaceComment;
import j$.util.function.Function;
import k.a.Scheduler;
import k.a.Single;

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

  /**
   * The returned CommentId is built from the server's PlaceComment. The cache updater is attached
   * after both loggers and before the scheduler step.
   */
  @Override
  public final Single<CommentId> execute(CreateCommentParams commentParams) {
    return repository
        .createComment(commentParams.placeId.id,
            new CommentRequest(commentParams.text, null))
        .q(new CreateCommentErrorMapper(this))
        .o(PlaceComment::getCommentId)
        .o(CommentId::new)
        .h(CommentCreatedLogger.INSTANCE)
        .f(CommentCreateErrorLogger2.INSTANCE)
        .h(new CommentCacheUpdater(this, commentParams))
        .p(scheduler);
  }

  @RequiredArgsConstructor
  public static final class CreateCommentParams {

    @NonNull
    public final PlaceId placeId;

    @NonNull
    public final String text;
  }
}
