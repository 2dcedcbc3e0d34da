/*
 * Error handler for place-list Singles: it passes the throwable through the owner's errorMapper
 * and fails again with the result, never recovering with a list.
 */
package app.account.data;

public final class SingleFallbackOnError implements io.reactivex.functions.Function<Throwable, io.reactivex.Single<java.util.List<app.places.Place>>> {
    public final RemotePlaceRepository owner;

    public SingleFallbackOnError(RemotePlaceRepository owner) {
        this.owner = owner;
    }

    @Override
    public final io.reactivex.Single<java.util.List<app.places.Place>> apply(Throwable throwable) {
        // Single.error rejects a null throwable, so errorMapper must return a non-null Throwable.
        return io.reactivex.Single.error((Throwable) owner.errorMapper.apply(throwable));
    }
}
