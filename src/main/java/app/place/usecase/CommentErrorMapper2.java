package app.place.usecase;

import k.a.y;

public final class CommentErrorMapper2 implements k.a.i0.f_2<Throwable, y<Boolean>> {
    public final DeletePlacePhotosUseCase owner;

    public CommentErrorMapper2(DeletePlacePhotosUseCase owner) {
        this.owner = owner;
    }

    @Override
    public y<Boolean> apply(Throwable throwable) {
        // owner is a DeletePlacePhotosUseCase; its errorMapper decides the error callers see.
        return y.i(owner.errorMapper.apply(throwable));
    }
}
