package app.place.usecase;

import java.util.Objects;

import k.a.a_2;
import k.a.y;

public final class PlaceOptionsLoader implements k.a.i0.f_2<Integer, y<Integer>> {
    public final PlaceUpdateUseCase.PlaceUpdateParams params;
    public final PlaceUpdateUseCase repository;

    public PlaceOptionsLoader(PlaceUpdateUseCase repository, PlaceUpdateUseCase.PlaceUpdateParams params) {
        this.repository = repository;
        this.params = params;
    }

    @Override
    public y<Integer> apply(Integer code) {
        // The photo upload is requested before the null check, so a null code still invokes
        // uploadPhotos before requireNonNull throws.
        a_2 upload = this.repository.uploadPhotos(this.params.placeId.id, this.params.photos);
        Objects.requireNonNull(code, "item is null");
        return upload.d(new k.a.j0.e.f.n_2<>(code));
    }
}
