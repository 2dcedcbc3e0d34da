/*
 * Guava function that maps a place id to an observable of the remote place fetched by placeId.id.
 * Errors go through ErrorRethrowMapper2 and the value goes through placeMapper.
 */
package app.account.data;

import app.model.PlaceId;
import com.google.common.base.Function;

public final class PhotoSearchMapper implements Function<PlaceId, Object> {

    public final RemotePlaceRepository repository;

    @Override
    public final Object apply(PlaceId placeId) {
        return repository.store.getPlace(placeId.id)
                .onErrorResumeNext(new ErrorRethrowMapper2(repository))
                .map(repository.placeMapper::apply)
                .toObservable()
                .replay()
                .autoConnect();
    }

    public PhotoSearchMapper(RemotePlaceRepository repository) {
        this.repository = repository;
    }
}
