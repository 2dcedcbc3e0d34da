/*
 * Caches comments by id, and per place the ordered ids of its comments; each cache is built from
 * its own spec on a shared ticker. cacheComments writes the id list and then every comment.
 * updateComment rewrites one cached comment with its replies run through the reply update, and
 * leaves the per-place id list alone since the id does not change. List reads swallow errors into
 * an empty Observable, while single-comment reads pass errors to the subscriber.
 */
package app.account.data;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheBuilderSpec;

import app.model.Comment;
import app.model.CommentId;
import app.model.Likes;
import app.model.PlaceId;
import app.model.ReplyComment;
import app.model.UserId;

import java.time.Instant;
import java.util.Collection;
import java.util.stream.Collectors;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class CommentRepository implements PhotoLookup {
    public final Cache<CommentId, Comment> commentCache;
    public final Cache<PlaceId, Collection<CommentId>> commentIdsByPlaceCache;

    public CommentRepository(CacheBuilderSpec loader,
                      CacheBuilderSpec commentLoader, com.google.common.base.Ticker options) {
        commentCache = CacheBuilder.from(commentLoader)
                .ticker(options)
                .build();
        commentIdsByPlaceCache = CacheBuilder.from(loader)
                .ticker(options)
                .build();
    }

    @Override
    public io.reactivex.Observable<List<Comment>> fetchList(PlaceId placeId) {
        return io.reactivex.Maybe.fromCallable(new LoadUserPhotosCall(this, placeId))
                .flatMapSingle(new PhotoFlatMapper(this)).toObservable().onErrorResumeNext(io.reactivex.Observable.empty());
    }

    @Override
    public io.reactivex.Observable<Comment> fetch(PlaceId placeId, CommentId id) {
        // Without onErrorResumeNext, a failure in the load reaches the subscriber, while a null
        // result completes with no item.
        return io.reactivex.Maybe.fromCallable(new LoadPhotoCall(this, id)).toObservable();
    }

    public void cacheComment(Comment comment) {
        commentCache.put(comment.id, comment);
    }

    public void cacheComments(PlaceId placeId, List<Comment> value) {
        // ImmutableList.copyOf throws a NullPointerException if any extracted id is null, and this
        // happens before any comment is cached.
        commentIdsByPlaceCache.put(placeId, value.stream()
                .map(UserIdExtractor.INSTANCE).collect(Collectors.collectingAndThen(Collectors.toList(), com.google.common.collect.ImmutableList::copyOf)));
        for (Comment comment : value) {
            cacheComment(comment);
        }
    }

    // Rebuilds the cached comment with its replies passed through the reply update.
    public void updateComment(ReplyComment replyComment) {
        // getIfPresent does not load, so an update for a comment that is absent or expired is
        // dropped without error.
        Comment comment = (Comment) commentCache.getIfPresent(replyComment.commentId);
        if (comment == null) {
            return;
        }
        // Mapping keeps the reply count and order; each reply becomes whatever the selector built
        // from this update returns for it.
        List replies = (List) comment.replyComments.stream()
                .map(new ChangedItemSelector(replyComment)).collect(Collectors.toList());
        CommentId id = comment.id;
        // Every field is checked before the new Comment is built; a null throws and leaves the old
        // cached entry in place.
        Objects.requireNonNull(id, "id is marked non-null but is null");
        PlaceId placeId = comment.placeId;
        Objects.requireNonNull(placeId, "placeId is marked non-null but is null");
        String text = comment.text;
        Objects.requireNonNull(text, "text is marked non-null but is null");
        UserId authorId = comment.authorId;
        Objects.requireNonNull(authorId, "authorId is marked non-null but is null");
        Instant createdAt = comment.createdAt;
        Objects.requireNonNull(createdAt, "createdAt is marked non-null but is null");
        Objects.requireNonNull(comment.replyComments, "replyComments is marked non-null but is null");
        Likes likes = comment.likes;
        Objects.requireNonNull(likes, "likes is marked non-null but is null");
        Objects.requireNonNull(replies, "replyComments is marked non-null but is null");
        Comment updated = new Comment(id, placeId, text,
                authorId, createdAt, replies, likes);
        // The id is unchanged, so this replaces the old entry rather than adding one.
        commentCache.put(updated.id, updated);
    }

    /** Alias of fetchList(PlaceId). */
    public io.reactivex.Observable<List<Comment>> getComments(PlaceId placeId) {
        return fetchList(placeId);
    }
}
