package app.place.usecase;

import app.places.CommentResponse;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs a successful unlike of a comment response. The message uses params.commentId, and the
 * response body is ignored.
 */
public final class CommentResponseUnlikedLogger implements e_2<CommentResponse> {

    public final CommentResponseLikeUseCase.CommentResponseLikeParams params;

    public CommentResponseUnlikedLogger(CommentResponseLikeUseCase.CommentResponseLikeParams params) {
        this.params = params;
    }

    @Override
    public final void accept(CommentResponse ignored) {
        a_2.a("use-case-response-like").f("Comment response %s is unliked", params.commentId);
    }

}
