package app.account.data;

import app.model.ReplyComment;
import java.util.function.Function;
import java.util.Objects;

/**
 * Returns {@link #replyComment} when the given item has the same response id,
 * otherwise the given item.
 */
public final class ChangedItemSelector implements Function<ReplyComment, ReplyComment> {

    public final ReplyComment replyComment;

    @Override
    public final ReplyComment apply(ReplyComment other) {
        // Objects.equals treats two null response ids as equal. Example: ids 7 and 7 return
        // replyComment; 7 and 8 return other.
        return !Objects.equals(replyComment.responseId, other.responseId) ? other : replyComment;
    }

    public ChangedItemSelector(ReplyComment replyComment) {
        this.replyComment = replyComment;
    }
}
