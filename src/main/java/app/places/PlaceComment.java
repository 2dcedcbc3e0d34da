/*
 * Moshi model of a comment on a place: id, author, creation time, text, its nested responses and
 * like state. The same fields appear in CommentResponse, apart from the responses list and the
 * response id.
 */
package app.places;

import java.util.List;

import com.squareup.moshi.Json;

public class PlaceComment {
    @Json(name = "comment_id")
    private int commentId;
    /**
     * Boxed Integer, so it can be null.
     */
    @Json(name = "author_id")
    private Integer authorId;
    @Json(name = "created_at")
    private long createdAt;
    @Json(name = "text")
    private String text;
    /**
     * Null when the key is absent; each entry is parsed as a CommentResponse.
     */
    @Json(name = "responses")
    private List<CommentResponse> responses;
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

    public List<CommentResponse> getResponses() {
        return responses;
    }

    public boolean getLikesHasOwn() {
        return likesHasOwn;
    }
}
