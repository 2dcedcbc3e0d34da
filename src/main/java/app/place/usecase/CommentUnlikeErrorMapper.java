/*
 * Used in CommentLikeUseCase's like branch, it converts a request failure into an error Single
 * carrying the throwable returned by the owner's errorMapper.
 */
package app.place.usecase;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class CommentUnlikeErrorMapper implements Function<Throwable, Single> {

    public final CommentLikeUseCase owner;

    public CommentUnlikeErrorMapper(CommentLikeUseCase owner) {
        this.owner = owner;
    }

    @Override
    public final Single apply(Throwable error) {
        return Single.error(owner.errorMapper.apply(error));
    }

}
