package app.account.data;

import app.model.CommentId;
import app.model.PlaceId;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Callable that returns the comment ids cached for a place in commentIdsByPlaceCache. It only
 * returns what is already cached. Inside Maybe.fromCallable, a null result completes the Maybe
 * empty.
 */
public final class LoadUserPhotosCall implements Callable<Collection<CommentId>> {

    public final CommentRepository repository;
    public final PlaceId placeId;

    @Override
    public final Collection<CommentId> call() {
        return (Collection) repository.commentIdsByPlaceCache.getIfPresent(placeId);
    }

    public LoadUserPhotosCall(CommentRepository repository,
                              PlaceId placeId) {
        this.repository = repository;
        this.placeId = placeId;
    }
}
