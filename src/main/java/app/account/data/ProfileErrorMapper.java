/*
 * Error handler used by RemotePlaceRepository.getPlacesPage. It translates the failure through the
 * repository's errorMapper and returns it as an error Single, so the toPlaces step is skipped.
 */
package app.account.data;

import java.util.List;

public final class ProfileErrorMapper implements io.reactivex.functions.Function<Throwable, io.reactivex.Single<List<app.places.Place>>> {

    public final RemotePlaceRepository repository;

    public ProfileErrorMapper(RemotePlaceRepository repository) {
        this.repository = repository;
    }

    @Override
    public io.reactivex.Single<List<app.places.Place>> apply(Throwable t) {
        Throwable realError = repository.errorMapper.apply(t);
        return io.reactivex.Single.error(realError);
    }
}
