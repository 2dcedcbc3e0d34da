/*
 * Replaces a failed Completable step with Completable.error of the throwable the owner's
 * errorMapper produces, so subscribers see the mapped error instead of the raw one.
 */
package app.place.usecase;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

public final class UpdatePlaceErrorMapper implements Function<Throwable, Completable> {

    public final PhotoUploader owner;

    public UpdatePlaceErrorMapper(PhotoUploader owner) {
        this.owner = owner;
    }

    @Override
    public final Completable apply(Throwable error) {
        return Completable.error((Throwable) owner.errorMapper.apply(error));
    }

}
