package app.account.data;

import e.g.b.b.c_2;
import e.g.b.b.d_2;
import e.g.b.b.e_2;

import app.model.Comment;
import app.model.CommentId;
import app.model.Likes;
import app.model.PlaceId;
import app.model.ReplyComment;
import app.model.UserId;

import j$.time.Instant;
import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class CommentRepository implements PhotoLookup {
    public final c_2<CommentId, Comment> commentCache;
    public final c_2<PlaceId, Collection<CommentId>> commentIdsByPlaceCache;

    /**
     * commentLoader backs the comment cache; loader backs the per-place comment id cache.
     */
    public CommentRepository(e_2 loader,
                      e_2 commentLoader, e.g.b.a.y options) {
        commentCache = d_2.d(commentLoader)
                .f(options)
                .a();
        commentIdsByPlaceCache = d_2.d(loader)
                .f(options)
                .a();
    }

    @Override
    public k.a.r_2<List<Comment>> getComments(PlaceId placeId) {
        return new k.a.j0.e.c.l_2<>(new LoadUserPhotosCall(this, placeId))
                .g(new PhotoFlatMapper(this)).v().D(k.a.j0.e.e.n_2.j);
    }

    @Override
    public k.a.r_2<Comment> getComment(PlaceId placeId, CommentId id) {
        // placeId is not used here; the comment is looked up by its id alone.
        return new k.a.j0.e.c.l_2<>(new LoadPhotoCall(this, id)).p();
    }

    public void cacheComment(Comment comment) {
        ((e.g.b.b.h_2.n_2) commentCache).j.put(comment.id, comment);
    }

    /**
     * Stores the place's comment ids first, then each comment under its own id, so both caches
     * describe the same comments for this place.
     */
    public void cacheComments(PlaceId placeId, List<Comment> value) {
        ((e.g.b.b.h_2.n_2) commentIdsByPlaceCache).j.put(placeId, Collection$_EL.stream(value)
                .map(UserIdExtractor.INSTANCE).collect(Collectors.collectingAndThen(Collectors.toList(), e.g.b.c.w_2::t)));
        for (Comment comment : value) {
            cacheComment(comment);
        }
    }

    // Rebuilds the cached comment with its replies passed through the reply update.
    public void updateComment(ReplyComment replyComment) {
        Comment comment = (Comment) ((e.g.b.b.h_2.n_2) commentCache).a(replyComment.commentId);
        // If the comment is not cached, the reply update is dropped and nothing is written.
        if (comment == null) {
            return;
        }
        // Each existing reply passes through ChangedItemSelector, so the new list has as many
        // replies as the old one.
        List replies = (List) Collection$_EL.stream(comment.replyComments)
                .map(new ChangedItemSelector(replyComment)).collect(Collectors.toList());
        // These checks throw NullPointerException naming the field if any field of the cached
        // comment is null; the cache is written only after they all pass.
        CommentId id = comment.id;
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
        // The rebuilt comment replaces the old entry under the same id.
        Comment updated = new Comment(id, placeId, text,
                authorId, createdAt, replies, likes);
        ((e.g.b.b.h_2.n_2) commentCache).j.put(updated.id, updated);
    }

}
