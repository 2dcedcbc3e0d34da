/*
 * Fetches comments from CommentApi and converts them into model Comments. Both methods send the
 * place id, and for a single comment also the comment id. They translate failures through an error
 * handler that holds this repository and map the results with helpers that receive the repository
 * and the PlaceId.
 */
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
        // toPlaces converts the whole list, using the requested place.
        return this.api.getComments(place.id)
            .onErrorResumeNext(new ErrorFallbackMapper(this))
            .map((values) -> this.toPlaces(place, values))
            .toObservable();
    }

    @Override
    public Observable<Comment> fetch(PlaceId place, CommentId photo) {
        return this.api.getComment(place.id, photo.id)
            .onErrorResumeNext(new ErrorFallbackMapper2(this))
            .map(new ResultPairMapper(this, place))
            .toObservable();
    }

    public final List<Comment> toPlaces(PlaceId placeId, List<PlaceComment> dataSet) {
        // CombinedResultMapper turns each API comment into one Comment, in input order, and an
        // empty list stays empty.
        return dataSet
            .stream()
            .map(new CombinedResultMapper(this, placeId))
            .collect(Collectors.toList());
    }
}
