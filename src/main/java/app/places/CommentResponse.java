/*
 * Moshi model of one response to a comment: the parent comment id, its own response id, the
 * author, creation time, text and like state.
 */
package app.places;

import com.squareup.moshi.Json;

public class CommentResponse {
    @Json(name = "comment_id")
    private int commentId;
    @Json(name = "response_id")
    private int responseId;
    /**
     * Boxed Integer, so a JSON null or an absent key leaves it null.
     */
    @Json(name = "author_id")
    private Integer authorId;
    /**
     * Kept as a long, as the JSON gives it, with no conversion to a date type.
     */
    @Json(name = "created_at")
    private long createdAt;
    @Json(name = "text")
    private String text;
    @Json(name = "likes_count")
    private int likesCount;
    @Json(name = "likes_has_own")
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
