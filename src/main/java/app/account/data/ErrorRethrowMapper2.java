package app.account.data;

import app.places.Photo;
import io.reactivex.functions.Function;
import io.reactivex.Single;

/**
 * Error handler that PhotoSearchMapper passes to onErrorResumeNext. It converts the failure with
 * the repository's errorMapper and keeps the Single failed.
 */
public final class ErrorRethrowMapper2 implements Function<Throwable, Single<app.places.Place>> {

    public final RemotePlaceRepository repository;

    @Override
    public final Single<app.places.Place> apply(Throwable error) {
        return Single.error(repository.errorMapper.apply(error));
    }

    public ErrorRethrowMapper2(RemotePlaceRepository repository) {
        this.repository = repository;
    }
}
