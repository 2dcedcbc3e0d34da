/*
 * Adapts the two-argument reply mapper of a CommentMapper into a one-argument Function for use in
 * a stream. It fixes the parent CommentId, which is stored under the name placeId.
 */
package app.places.remote.mapping;

import app.model.CommentId;
import app.model.ReplyComment;
import app.places.CommentResponse;

import java.util.function.Function;

public final class ReplyCommentMapper
        implements Function<CommentResponse, ReplyComment> {

    public final CommentMapper mapper;
    public final CommentId placeId;

    public ReplyCommentMapper(final CommentMapper mapper, final CommentId placeId) {
        this.mapper = mapper;
        this.placeId = placeId;
    }

    @Override
    public ReplyComment apply(final CommentResponse commentResponse) {
        // The reply mapper is read at call time from the CommentMapper's public field.
        return mapper.replyMapper.apply(placeId, commentResponse);
    }
}
