/*
 * Uploads the params' newPhotos to the place and then re-emits the incoming code unchanged, so the
 * update chain can run this step through flatMap and keep the value.
 */
package app.place.usecase;

import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class PlaceOptionsLoader implements io.reactivex.functions.Function<Integer, Single<Integer>> {
    public final PlaceUpdateUseCase.PlaceUpdateParams params;
    public final PlaceUpdateUseCase repository;

    public PlaceOptionsLoader(PlaceUpdateUseCase repository, PlaceUpdateUseCase.PlaceUpdateParams params) {
        this.repository = repository;
        this.params = params;
    }

    @Override
    public Single<Integer> apply(Integer code) {
        Completable upload = this.repository.uploadPhotos(this.params.placeId.id, this.params.newPhotos);
        // A null code fails here with NullPointerException, before Single.just is reached.
        Objects.requireNonNull(code, "item is null");
        return upload.andThen(Single.just(code));
    }
}
