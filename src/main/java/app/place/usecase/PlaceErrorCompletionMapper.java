package app.place.usecase;

import k.a.a_2;

public final class PlaceErrorCompletionMapper implements k.a.i0.f_2<Throwable, a_2> {
    public final PhotoUploader owner;

    public PlaceErrorCompletionMapper(PhotoUploader owner) {
        this.owner = owner;
    }

    @Override
    public a_2 apply(Throwable throwable) {
        // The throwable is replaced by owner.errorMapper's result before being wrapped.
        return a_2.l(owner.errorMapper.apply(throwable));
    }
}
