package app.place.usecase;

import app.places.PlaceComment;

import w.a.a_2;

public final class CommentLikedLogger implements k.a.i0.e_2<PlaceComment> {
    public final CommentLikeUseCase.CommentLikeParams params;

    public CommentLikedLogger(CommentLikeUseCase.CommentLikeParams params) {
        this.params = params;
    }

    @Override
    public void accept(PlaceComment comment) {
        // The argument is ignored; the logged id is params.commentId, fixed when this logger is
        // built.
        a_2.a("use-case-comment-like")
                .f("Comment %s is liked", this.params.commentId);
    }
}
