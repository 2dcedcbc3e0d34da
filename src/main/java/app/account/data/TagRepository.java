package app.account.data;

import app.model.CommentId;
import app.model.PlaceId;
import app.model.Comment;

import app.places.CommentApi;
import app.places.PlaceComment;

import java.util.Collection;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

import java.util.List;

import io.reactivex.Observable;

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
    public Observable<List<Comment>> fetchList(PlaceId place) {
        // place is carried into the mapping because the mapper takes both a PlaceId and a
        // PlaceComment.
        return this.api.getComments(place.id)
            .q(new ErrorFallbackMapper(this))
            .o((values) -> this.toPlaces(place, values))
            .v();
    }

    @Override
    public Observable<Comment> fetch(PlaceId place, CommentId photo) {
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
