package app.place.usecase;

import java.util.Objects;

import k.a.a_2;
import k.a.y;
import k.a.i0.f_2;
import k.a.j0.e.f.n_2;

public final class UpdatePlaceStepMapper implements f_2<Integer, y> {

    public final PlaceUpdateUseCase owner;
    public final PlaceUpdateUseCase.PlaceUpdateParams params;

    public UpdatePlaceStepMapper(PlaceUpdateUseCase owner, PlaceUpdateUseCase.PlaceUpdateParams params) {
        this.owner = owner;
        this.params = params;
    }

    /**
     * uploadFields is built before the null check, so a null count still creates the field upload
     * and then fails with "item is null". The uploaded count is kept as the value.
     */
    @Override
    public final y apply(Integer uploaded) {
        final a_2 fieldsUpload = owner.uploadFields(params.placeId.id, params.options);
        Objects.requireNonNull(uploaded, "item is null");
        return fieldsUpload.d(new n_2<>(uploaded));
    }

}
