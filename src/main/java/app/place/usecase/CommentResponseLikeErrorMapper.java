package app.place.usecase;

import k.a.y;
import k.a.i0.f_2;

/**
 * Every failure goes through the owner's errorMapper. The mapped Throwable, not the original, is
 * given to y.i.
 */
public final class CommentResponseLikeErrorMapper implements f_2<Throwable, y> {

    public final CommentResponseLikeUseCase owner;

    public CommentResponseLikeErrorMapper(CommentResponseLikeUseCase owner) {
        this.owner = owner;
    }

    @Override
    public final y apply(Throwable error) {
        return y.i(owner.errorMapper.apply(error));
    }

}
