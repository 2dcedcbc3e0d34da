/*
 * Error handler for PlaceRepository's category request. It never recovers: it swaps the error for
 * the result of the repository's errorMapper, so the later map steps are skipped.
 */
package app.account.data;

import java.util.List;

public final class CategoryErrorMapper implements io.reactivex.functions.Function<Throwable, io.reactivex.Single<List<app.places.Category>>> {

    public final PlaceRepository repository;
    public CategoryErrorMapper(PlaceRepository repository) {
        this.repository = repository;
    }
    @Override
    public io.reactivex.Single<List<app.places.Category>> apply(Throwable error) {

        return io.reactivex.Single.error(this.repository.errorMapper.apply(error));
    }
}
