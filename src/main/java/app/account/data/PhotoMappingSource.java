package app.account.data;

import app.model.Comment;
import app.model.CommentId;
import io.reactivex.functions.Function;
import io.reactivex.Single;

/**
 * Maps a comment id to a Single of the cached comment through LoadPhotoByIdCall. toSingle turns a
 * cache miss into a NoSuchElementException error rather than an empty result.
 */
public final class PhotoMappingSource implements Function<CommentId, Single<Comment>> {

    public final CommentRepository repository;

    @Override
    public final Single<Comment> apply(CommentId commentId) {
        return io.reactivex.Maybe.fromCallable(new LoadPhotoByIdCall(repository, commentId)).toSingle();
    }

    public PhotoMappingSource(CommentRepository repository) {
        this.repository = repository;
    }
}
