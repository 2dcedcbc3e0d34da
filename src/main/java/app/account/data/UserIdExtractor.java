package app.account.data;

import app.model.Comment;
import app.model.UserId;
import java.util.function.Function;

/**
 * Stateless function, shared through INSTANCE, that returns a comment's id as a CommentId.
 */
public final class UserIdExtractor implements Function<Comment, app.model.CommentId> {

    public static final UserIdExtractor INSTANCE = new UserIdExtractor();

    @Override
    public final app.model.CommentId apply(Comment comment) {
        return comment.id;
    }
}
