/*
 * Installed by PlaceRepository.fetchCategories, it supplies no replacement value: the returned
 * Single always fails, so toPlaces is skipped and subscribers receive the mapped error.
 */
package app.account.data;

import app.places.CategoryOption;

import java.util.List;

/**
 * Maps errors of the global options request through the repository's error mapper.
 */
public final class PlaceErrorFallback implements io.reactivex.functions.Function<Throwable, io.reactivex.Single<List<CategoryOption>>> {

    public final PlaceRepository repository;

    public PlaceErrorFallback(PlaceRepository repository) {
        this.repository = repository;
    }

    @Override
    public io.reactivex.Single<List<CategoryOption>> apply(Throwable error) {
        Throwable realError = repository.errorMapper.apply(error);
        return io.reactivex.Single.error(realError);
    }
}
