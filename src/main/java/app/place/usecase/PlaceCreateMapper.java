/*
 * Turns a CommentResponse into a ReplyComment. It calls the use case's responseCombiner with the
 * commentId from the params it was built with and the response, so each instance serves one
 * request.
 */
package app.place.usecase;

import app.model.ReplyComment;
import app.places.CommentResponse;
import io.reactivex.functions.Function;

public final class PlaceCreateMapper implements Function<CommentResponse, ReplyComment> {

  public final CommentResponseLikeUseCase useCase;
  public final CommentResponseLikeUseCase.CommentResponseLikeParams params;

  public PlaceCreateMapper(CommentResponseLikeUseCase useCase,
      CommentResponseLikeUseCase.CommentResponseLikeParams params) {
    this.useCase = useCase;
    this.params = params;
  }

  @Override
  public final ReplyComment apply(CommentResponse response) {
    return useCase.responseCombiner.apply(params.commentId, response);
  }
}
