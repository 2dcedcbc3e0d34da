package app.account.data;

public final class UserFallbackOnError implements k.a.i0.f_2<Throwable, k.a.y<?>> {
    public final RemotePlaceRepository owner;

    public UserFallbackOnError(RemotePlaceRepository owner) {
        this.owner = owner;
    }

    /**
     * The throwable handed on is whatever the owner's error mapper returns.
     */
    @Override
    public final k.a.y<?> apply(Throwable throwable) {
        return k.a.y.i((Throwable) owner.errorMapper.apply(throwable));
    }
}
