/*
 * Success hook built per request from a CreateCommentUseCase and its params. The emitted CommentId
 * is unused, and only params.placeId selects which entry of the use case's cache is dropped.
 */
package app.place.usecase;

import app.model.CommentId;
import io.reactivex.functions.Consumer;

public final class CommentCacheUpdater implements Consumer<CommentId> {

  public final CreateCommentUseCase useCase;
  public final CreateCommentUseCase.CreateCommentParams params;

  public CommentCacheUpdater(CreateCommentUseCase useCase,
      CreateCommentUseCase.CreateCommentParams params) {
    this.useCase = useCase;
    this.params = params;
  }

  @Override
  public final void accept(CommentId ignored) {
    // Invalidates the cached entry for the commented place.
    useCase.cache.commentIdsByPlaceCache.invalidate(params.placeId);
  }
}
