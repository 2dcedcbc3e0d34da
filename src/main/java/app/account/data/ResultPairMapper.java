package app.account.data;

import app.model.Comment;
import app.model.PlaceId;
import app.places.PlaceComment;
import io.reactivex.functions.Function;

/**
 * RxJava Function that converts a PlaceComment into a Comment. It calls the tag repository's
 * mapper with the place id fixed at construction and the comment.
 */
public final class ResultPairMapper implements Function<PlaceComment, Comment> {

    public final TagRepository tagRepository;
    public final PlaceId placeId;

    @Override
    public final Comment apply(PlaceComment placeComment) {
        return tagRepository.mapper.apply(placeId, placeComment);
    }

    public ResultPairMapper(TagRepository tagRepository, PlaceId placeId) {
        this.tagRepository = tagRepository;
        this.placeId = placeId;
    }
}
