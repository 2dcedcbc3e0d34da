package app.account.data;

import app.model.Comment;
import app.model.CommentId;
import java.util.concurrent.Callable;

/**
 * Callable that reads a comment by id from the repository's commentCache. PhotoMappingSource wraps
 * it in Maybe.fromCallable(...).toSingle(), so a null result becomes a NoSuchElementException.
 */
public final class LoadPhotoByIdCall implements Callable<Comment> {

    public final CommentRepository repository;
    public final CommentId commentId;

    @Override
    public final Comment call() {
        return (Comment) repository.commentCache.getIfPresent(commentId);
    }

    public LoadPhotoByIdCall(CommentRepository repository, CommentId commentId) {
        this.repository = repository;
        this.commentId = commentId;
    }
}
