/*
 * Maps a place's API comments, and the replies nested in them, into the Comment and ReplyComment
 * models. CommentMapper builds the top-level Comment and then maps each response through a
 * ReplyCommentMapper, which passes the parent's CommentId to the injected replyMapper. Every reply
 * therefore points back to the comment it belongs to. Author ids that are null become
 * UserId.UNKNOWN, and timestamps are read as epoch seconds.
 */
package app.places.remote.mapping;

import app.model.Comment;
import app.model.CommentId;
import app.model.Likes;
import app.model.PlaceId;
import app.model.ReplyComment;
import app.model.UserId;
import app.places.CommentResponse;
import app.places.PlaceComment;

import java.time.Instant;
import java.util.Collection;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import java.util.List;
import java.util.Objects;

public final class CommentMapper
        implements BiFunction<PlaceId, PlaceComment, Comment> {

    /**
     * Turns one reply into a ReplyComment, given the parent's CommentId. ReplyCommentMapper reads
     * it through this public field, so it must be set before apply is called.
     */
    public final BiFunction<CommentId, CommentResponse, ReplyComment> replyMapper;

    public CommentMapper(
            final BiFunction<CommentId, CommentResponse, ReplyComment> replyMapper
    ) {
        this.replyMapper = replyMapper;
    }

    @Override
    public Comment apply(
            final PlaceId placeId,
            final PlaceComment placeComment
    ) {
        // The id is built first because the same CommentId is also handed to every reply that
        // mapReplies produces.
        final var commentId = new CommentId(placeComment.getCommentId());

        return new Comment(
                commentId,
                Objects.requireNonNull(placeId, "placeId is marked non-null but is null"),
                Objects.requireNonNull(placeComment.getText(), "text is marked non-null but is null"),
                placeComment.getAuthorId() != null
                        ? new UserId(placeComment.getAuthorId())
                        : UserId.UNKNOWN,
                Objects.requireNonNull(
                        Instant.ofEpochSecond(placeComment.getCreatedAt()),
                        "createdAt is marked non-null but is null"
                ),
                Objects.requireNonNull(
                        mapReplies(commentId, placeComment.getResponses()),
                        "replyComments is marked non-null but is null"
                ),
                new Likes(
                        placeComment.getLikesCount(),
                        placeComment.getLikesHasOwn()
                )
        );
    }

    /**
     * Keeps the order of the responses list and returns an empty list when it is empty. A null
     * list throws NullPointerException, because stream() is called on it directly.
     */
    public final List<ReplyComment> mapReplies(
            CommentId commentId,
            List<CommentResponse> responses
    ) {
        return responses.stream()
                .map(new ReplyCommentMapper(this, commentId))
                .collect(Collectors.toList());
    }
}
