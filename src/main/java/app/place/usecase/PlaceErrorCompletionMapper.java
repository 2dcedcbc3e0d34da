/*
 * Turns an upstream error into a failed Completable holding the PhotoUploader errorMapper's
 * result, which is cast to Throwable, so any other result type fails with ClassCastException.
 */
package app.place.usecase;

import io.reactivex.Completable;

public final class PlaceErrorCompletionMapper implements io.reactivex.functions.Function<Throwable, Completable> {
    public final PhotoUploader owner;

    public PlaceErrorCompletionMapper(PhotoUploader owner) {
        this.owner = owner;
    }

    @Override
    public Completable apply(Throwable throwable) {
        return Completable.error((Throwable) owner.errorMapper.apply(throwable));
    }
}
