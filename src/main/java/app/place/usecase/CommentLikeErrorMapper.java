package app.place.usecase;

import k.a.y;
import k.a.i0.f_2;

/**
 * Every failure goes through the owner's errorMapper. The mapped Throwable is given to y.i.
 */
public final class CommentLikeErrorMapper implements f_2<Throwable, y> {

    public final CommentLikeUseCase owner;

    public CommentLikeErrorMapper(CommentLikeUseCase owner) {
        this.owner = owner;
    }

    @Override
    public final y apply(Throwable error) {
        return y.i(owner.errorMapper.apply(error));
    }

}
