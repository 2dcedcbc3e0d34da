package app.place.usecase;

import app.model.Comment;
import app.places.PlaceComment;

/**
 * A custom mapper to simply combine params data and PlaceComment into a Comment.
 */
public final class CommentLikeMapper implements io.reactivex.functions.Function<PlaceComment, Comment> {
    public final CommentLikeUseCase.CommentLikeParams params;
    public final CommentLikeUseCase owner;

    public CommentLikeMapper(CommentLikeUseCase owner, CommentLikeUseCase.CommentLikeParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public Comment apply(PlaceComment placeComment) {
        // commentCombiner is read from owner on each call, so it reflects the owner's current
        // value; placeId comes from params.
        return owner.commentCombiner.apply(params.placeId, placeComment);
    }
}
