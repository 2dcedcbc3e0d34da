package app.account.data;

import app.model.Comment;
import app.model.CommentId;
import java.util.concurrent.Callable;

/**
 * Callable with the same body as LoadPhotoByIdCall: it returns what commentCache holds for the id,
 * and it gives only cached values.
 */
public final class LoadPhotoCall implements Callable<Comment> {

    public final CommentRepository repository;
    public final CommentId commentId;

    @Override
    public final Comment call() {
        return (Comment) repository.commentCache.getIfPresent(commentId);
    }

    public LoadPhotoCall(CommentRepository repository, CommentId commentId) {
        this.repository = repository;
        this.commentId = commentId;
    }
}
