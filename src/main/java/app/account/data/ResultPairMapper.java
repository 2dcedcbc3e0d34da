package app.account.data;

import app.model.Comment;
import app.model.PlaceId;
import app.places.PlaceComment;
import k.a.i0.f_2;

public final class ResultPairMapper implements f_2<PlaceComment, Comment> {

    public final TagRepository tagRepository;
    public final PlaceId placeId;

    @Override
    public final Comment apply(PlaceComment placeComment) {
        // Same mapping as CombinedResultMapper, exposed as f_2; the place id is fixed at
        // construction.
        return tagRepository.mapper.apply(placeId, placeComment);
    }

    public ResultPairMapper(TagRepository tagRepository, PlaceId placeId) {
        this.tagRepository = tagRepository;
        this.placeId = placeId;
    }
}
