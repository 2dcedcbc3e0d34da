package app.place.usecase;

import app.places.PlaceComment;

import w.a.a_2;

public final class CommentUnlikeLogger implements k.a.i0.e_2<PlaceComment> {
    public final CommentLikeUseCase.CommentLikeParams params;

    public CommentUnlikeLogger(CommentLikeUseCase.CommentLikeParams params) {
        this.params = params;
    }

    @Override
    public void accept(PlaceComment comment) {
        a_2.a("use-case-comment-like")
                .f("Comment %s is unliked", this.params.commentId);
    }
}
