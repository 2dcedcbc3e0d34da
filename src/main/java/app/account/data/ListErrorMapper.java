/*
 * Error handler for PlaceRepository.fetchPlaces. The failure is translated by the repository's
 * errorMapper and emitted again as an error Single, so the stream still fails and toPlaces is
 * never reached.
 */
package app.account.data;

import app.places.CategoryOption;

import java.util.List;

public final class ListErrorMapper implements io.reactivex.functions.Function<Throwable, io.reactivex.Single<List<CategoryOption>>> {

    public final PlaceRepository repository;

    public ListErrorMapper(PlaceRepository repository) {
        this.repository = repository;
    }

    @Override
    public io.reactivex.Single<List<CategoryOption>> apply(Throwable error) {

        Throwable realError = this.repository.errorMapper.apply(error);
        return io.reactivex.Single.error(realError);
    }
}
