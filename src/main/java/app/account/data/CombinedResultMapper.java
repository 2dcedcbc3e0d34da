/*
 * java.util.function adapter that converts a PlaceComment into a Comment. It calls the
 * repository's mapper with the place id fixed at construction and the given comment.
 */
package app.account.data;

import app.model.Comment;
import app.model.PlaceId;
import app.places.PlaceComment;
import java.util.function.Function;

public final class CombinedResultMapper implements Function<PlaceComment, Comment> {

    public final TagRepository repository;
    public final PlaceId placeId;

    @Override
    public final Comment apply(PlaceComment placeComment) {
        return repository.mapper.apply(placeId, placeComment);
    }

    public CombinedResultMapper(TagRepository repository, PlaceId placeId) {
        this.repository = repository;
        this.placeId = placeId;
    }
}
