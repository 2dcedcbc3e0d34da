package app.account.data;

import app.places.Photo;
import io.reactivex.functions.Function;
import io.reactivex.Single;

/**
 * Error handler for a Single of a Photo list. It maps the throwable with the remote place
 * repository's errorMapper and returns it as a failed Single; it does not recover.
 */
public final class ErrorRethrowMapper implements Function<Throwable, Single<java.util.List<Photo>>> {

    public final RemotePlaceRepository repository;

    @Override
    public final Single<java.util.List<Photo>> apply(Throwable error) {
        return Single.error(repository.errorMapper.apply(error));
    }

    public ErrorRethrowMapper(RemotePlaceRepository repository) {
        this.repository = repository;
    }
}
