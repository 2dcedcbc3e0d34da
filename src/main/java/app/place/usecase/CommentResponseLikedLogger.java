/*
 * Logs at info level, under use-case-response-like, that a comment response was liked. It ignores
 * the emitted CommentResponse and prints the commentId from the params it was built with.
 */
package app.place.usecase;

import app.places.CommentResponse;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class CommentResponseLikedLogger implements Consumer<CommentResponse> {

    public final CommentResponseLikeUseCase.CommentResponseLikeParams params;

    public CommentResponseLikedLogger(CommentResponseLikeUseCase.CommentResponseLikeParams params) {
        this.params = params;
    }

    @Override
    public final void accept(CommentResponse ignored) {
        timber.log.Timber.tag("use-case-response-like").i("Comment response %s is liked", params.commentId);
    }

}
