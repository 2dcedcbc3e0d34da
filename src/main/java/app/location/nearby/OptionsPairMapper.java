/*
 * Resolves a place id and comment id to a CommentModel by looking up the matching Comment through
 * the data source and converting it with the injected mapper. If the lookup emits nothing,
 * firstOrError fails the Single with NoSuchElementException, and a mapper failure propagates the
 * same way.
 */
package app.location.nearby;

import app.account.data.PhotoLookup;
import app.model.Comment;
import app.model.CommentId;
import app.model.PlaceId;
import app.presenter.rx.Mapper;
import app.radar.comment.CommentModel;

import java.util.function.BiFunction;

import io.reactivex.Single;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionsPairMapper implements BiFunction<PlaceId, CommentId, Single<CommentModel>> {
    public final PhotoLookup dataSource;
    public final Mapper<Comment, CommentModel> mapper;

    @Override
    public Single<CommentModel> apply(PlaceId placeId, CommentId commentId) {
        // Takes the first item found by the lookup.
        return dataSource.findPhoto(placeId, commentId).firstOrError().flatMap(mapper::map);
    }
}
