/*
 * Success side effect for unliking a comment that logs the id from the captured like params under
 * the like tag; the emitted PlaceComment is ignored.
 */
package app.place.usecase;

import app.places.PlaceComment;

import timber.log.Timber;

public final class CommentUnlikeLogger implements io.reactivex.functions.Consumer<PlaceComment> {
    public final CommentLikeUseCase.CommentLikeParams params;

    public CommentUnlikeLogger(CommentLikeUseCase.CommentLikeParams params) {
        this.params = params;
    }

    @Override
    public void accept(PlaceComment comment) {
        Timber.tag("use-case-comment-like")
                .i("Comment %s is unliked", this.params.commentId);
    }
}
