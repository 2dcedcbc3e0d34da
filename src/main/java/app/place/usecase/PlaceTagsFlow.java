/*
 * Uploads each photo URI from the update params that the owner's IsNotPendingPredicate accepts,
 * then re-emits the incoming code unchanged. flatMapCompletable can run the uploads at once, and
 * the first failure fails the whole step.
 */
package app.place.usecase;

import java.util.List;
import java.util.Objects;

import app.model.PlaceId;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class PlaceTagsFlow implements io.reactivex.functions.Function<Integer, Single<Integer>> {
    public final PlaceUpdateUseCase.PlaceUpdateParams params;
    public final PlaceUpdateUseCase owner;

    public PlaceTagsFlow(PlaceUpdateUseCase owner, PlaceUpdateUseCase.PlaceUpdateParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public Single<Integer> apply(Integer code) {
        PlaceId placeId = this.params.placeId;
        List<String> uris = this.params.photoUris;
        // An empty list gives an already completed step; for example, two URIs with one filtered
        // out lead to a single uploadPlace call.
        Completable uploads = uris.isEmpty() ? Completable.complete() : io.reactivex.Observable.fromIterable(uris)
                .filter(new IsNotPendingPredicate(owner))
                .flatMapCompletable(uri -> owner.uploadPlace(placeId, uri));

        Objects.requireNonNull(code, "item is null");
        return uploads.andThen(Single.just(code));
    }
}
