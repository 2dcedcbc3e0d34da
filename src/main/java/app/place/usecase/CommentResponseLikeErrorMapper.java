/*
 * Turns a failure of the response like request into an error Single holding the throwable produced
 * by the owning use case's errorMapper, so callers see mapped errors.
 */
package app.place.usecase;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class CommentResponseLikeErrorMapper implements Function<Throwable, Single> {

    public final CommentResponseLikeUseCase owner;

    public CommentResponseLikeErrorMapper(CommentResponseLikeUseCase owner) {
        this.owner = owner;
    }

    @Override
    public final Single apply(Throwable error) {
        return Single.error(owner.errorMapper.apply(error));
    }

}
