/*
 * Given the integer emitted by the previous step, sends the option fields for the place through
 * owner.uploadFields and then re-emits that same integer.
 */
package app.place.usecase;

import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class UpdatePlaceStepMapper implements Function<Integer, Single<Integer>> {

    public final PlaceUpdateUseCase owner;
    public final PlaceUpdateUseCase.PlaceUpdateParams params;

    public UpdatePlaceStepMapper(PlaceUpdateUseCase owner, PlaceUpdateUseCase.PlaceUpdateParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final Single<Integer> apply(Integer uploaded) {
        final Completable fieldsUpload = owner.uploadFields(params.placeId.id, params.options);
        // A null item throws NullPointerException with the message "item is null", and
        // uploadFields has already been called by then.
        Objects.requireNonNull(uploaded, "item is null");
        // andThen emits uploaded only after the field upload completes; if the upload fails, the
        // Single fails and uploaded is dropped.
        return fieldsUpload.andThen(Single.just(uploaded));
    }

}
