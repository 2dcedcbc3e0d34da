package app.places;

import java.util.List;

import e.l.a.q_2;

public class PlaceComment {
    @q_2(name = "comment_id")
    private int commentId;
    /**
     * authorId is boxed and may be null, unlike commentId; unboxing it unchecked throws
     * NullPointerException.
     */
    @q_2(name = "author_id")
    private Integer authorId;
    @q_2(name = "created_at")
    private long createdAt;
    @q_2(name = "text")
    private String text;
    @q_2(name = "responses")
    private List<CommentResponse> responses;
    @q_2(name = "likes_count")
    private int likesCount;
    @q_2(name = "likes_has_own")
    private boolean likesHasOwn;

    public Integer getAuthorId() {
        return authorId;
    }

    public int getCommentId() {
        return commentId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public String getText() {
        return text;
    }

    public List<CommentResponse> getResponses() {
        return responses;
    }

    public boolean getLikesHasOwn() {
        return likesHasOwn;
    }
}
