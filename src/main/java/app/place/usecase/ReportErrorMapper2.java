package app.place.usecase;

import k.a.y;

public final class ReportErrorMapper2 implements k.a.i0.f_2<Throwable, y<Boolean>> {
    public final PlaceFavoriteUseCase owner;

    public ReportErrorMapper2(PlaceFavoriteUseCase owner) {
        this.owner = owner;
    }

    @Override
    public y<Boolean> apply(Throwable throwable) {
        // The throwable is passed through PlaceFavoriteUseCase's errorMapper before wrapping.
        return y.i(owner.errorMapper.apply(throwable));
    }
}
