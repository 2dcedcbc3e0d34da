package app.account.data;

import app.model.Comment;
import app.model.CommentId;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import io.reactivex.functions.Function;
import io.reactivex.Single;

/**
 * Resolves comment ids into a Single list of cached comments in input order, one id at a time
 * through PhotoMappingSource. A null collection throws at once.
 */
public final class PhotoFlatMapper implements Function<Collection<CommentId>, Single<List<Comment>>> {

    public final CommentRepository repository;

    @Override
    public final Single<List<Comment>> apply(Collection<CommentId> commentIds) {
        Objects.requireNonNull(commentIds, "source is null");
        // An empty collection yields an empty list, and any id missing from commentCache fails the
        // whole list.
        return io.reactivex.Observable.fromIterable(commentIds)
                .concatMapSingle(new PhotoMappingSource(repository))
                .toList();
    }

    public PhotoFlatMapper(CommentRepository repository) {
        this.repository = repository;
    }
}
