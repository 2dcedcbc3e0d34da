/*
 * Callable that reads one place's review list from PlaceRepository2's review cache without
 * loading. It returns null when absent, which getReviews turns into an empty Maybe.
 */
package app.account.data;

import app.model.PlaceId;
import app.model.PlaceOption;

import java.util.List;
import java.util.concurrent.Callable;

public final class ReviewLoadTask implements Callable<List<PlaceOption>> {
    public final PlaceRepository2 repository;
    public final PlaceId placeId;

    public ReviewLoadTask(PlaceRepository2 repository, PlaceId placeId) {
        this.repository = repository;
        this.placeId = placeId;
    }

    @Override
    public final List<PlaceOption> call() {
        return (List<PlaceOption>) repository.reviewCache.getIfPresent(placeId);
    }
}
