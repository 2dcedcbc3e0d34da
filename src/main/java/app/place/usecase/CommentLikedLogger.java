/*
 * Success side effect for liking a comment that logs the comment id from the captured params; the
 * emitted PlaceComment itself is ignored.
 */
package app.place.usecase;

import app.places.PlaceComment;

import timber.log.Timber;

public final class CommentLikedLogger implements io.reactivex.functions.Consumer<PlaceComment> {
    public final CommentLikeUseCase.CommentLikeParams params;

    public CommentLikedLogger(CommentLikeUseCase.CommentLikeParams params) {
        this.params = params;
    }

    @Override
    public void accept(PlaceComment comment) {
        Timber.tag("use-case-comment-like")
                .i("Comment %s is liked", this.params.commentId);
    }
}
