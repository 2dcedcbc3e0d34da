package app.place.usecase;

import app.places.CommentResponse;

import k.a.i0.e_2;

import w.a.a_2;

/**
 * Logs a successful like of a comment response. The message uses params.commentId, and the
 * response body is ignored.
 */
public final class CommentResponseLikedLogger implements e_2<CommentResponse> {

    public final CommentResponseLikeUseCase.CommentResponseLikeParams params;

    public CommentResponseLikedLogger(CommentResponseLikeUseCase.CommentResponseLikeParams params) {
        this.params = params;
    }

    @Override
    public final void accept(CommentResponse ignored) {
        a_2.a("use-case-response-like").f("Comment response %s is liked", params.commentId);
    }

}
