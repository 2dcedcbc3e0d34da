package app.places;

import e.l.a.q_2;

public class CommentResponse {
    /**
     * commentId and responseId together address a response, like the {comment-id}/{response-id}
     * pair in CommentApi paths.
     */
    @q_2(name = "comment_id")
    private int commentId;
    @q_2(name = "response_id")
    private int responseId;
    @q_2(name = "author_id")
    private Integer authorId;
    @q_2(name = "created_at")
    private long createdAt;
    @q_2(name = "text")
    private String text;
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

    public int getResponseId() {
        return responseId;
    }

    public boolean getLikesHasOwn() {
        return likesHasOwn;
    }
}
