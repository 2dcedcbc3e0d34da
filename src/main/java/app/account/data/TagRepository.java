package app.account.data;

import app.model.CommentId;
import app.model.PlaceId;
import app.model.Comment;

import app.places.CommentApi;
import app.places.PlaceComment;

import j$.util.Collection$_EL;
import j$.util.function.BiFunction;
import j$.util.function.Function;
import j$.util.stream.Collectors;

import java.util.List;

import k.a.r_2;

/**
 * Remote comment source; every mapped Comment is built together with the PlaceId it was requested
 * for.
 */
public final class TagRepository implements PhotoLookup {

    public final BiFunction<PlaceId, PlaceComment, Comment> mapper;
    public final Function<Throwable, ? extends Throwable> errorMapper;
    public final CommentApi api;

    public TagRepository(BiFunction<PlaceId, PlaceComment, Comment> mapper, Function<Throwable, ? extends Throwable> errorMapper, CommentApi api) {
        this.mapper = mapper;
        this.errorMapper = errorMapper;
        this.api = api;
    }

    @Override
    public r_2<List<Comment>> fetchList(PlaceId place) {
        // place is carried into the mapping because the mapper takes both a PlaceId and a
        // PlaceComment.
        return this.api.getComments(place.id)
            .q(new ErrorFallbackMapper(this))
            .o((values) -> this.toPlaces(place, values))
            .v();
    }

    @Override
    public r_2<Comment> fetch(PlaceId place, CommentId photo) {
        // A single comment has its own error mapper and is paired with the requested place.
        return this.api.getComment(place.id, photo.id)
            .q(new ErrorFallbackMapper2(this))
            .o(new ResultPairMapper(this, place))
            .v();
    }

    public final List<Comment> toPlaces(PlaceId placeId, List<PlaceComment> dataSet) {
        return Collection$_EL
            .stream(dataSet)
            .map(new CombinedResultMapper(this, placeId))
            .collect(Collectors.toList());
    }
}
