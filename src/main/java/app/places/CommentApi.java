package app.places;

import java.util.List;

import k.a.y;
import v.c0.a_2;
import v.c0.b_2;
import v.c0.f_2;
import v.c0.o_2;
import v.c0.s_2;

/**
 * Several methods share one path; their annotation alone tells the requests apart.
 */
public interface CommentApi {
    @o_2("api/v1/places/{place-id}/comments")
    y<PlaceComment> createComment(
            @s_2("place-id") int placeId,
            @a_2 CommentRequest comment
    );

    @f_2("api/v1/places/{place-id}/comments")
    y<List<PlaceComment>> getComments(
            @s_2("place-id") int placeId
    );

    @f_2("api/v1/places/{place-id}/comments/{comment-id}")
    y<PlaceComment> getComment(
            @s_2("place-id") int placeId,
            @s_2("comment-id") int commentId
    );

    /**
     * Returns CommentResponse, while createComment and getComment on the same path return
     * PlaceComment.
     */
    @o_2("api/v1/places/{place-id}/comments/{comment-id}")
    y<CommentResponse> editComment(
            @s_2("place-id") int placeId,
            @s_2("comment-id") int commentId,
            @a_2 CommentRequest comment
    );

    @o_2("api/v1/places/{place-id}/comments/{comment-id}/like")
    y<PlaceComment> likeComment(
            @s_2("place-id") int placeId,
            @s_2("comment-id") int commentId
    );

    /**
     * Same path as likeComment; only the b_2 versus o_2 annotation separates liking from unliking.
     */
    @b_2("api/v1/places/{place-id}/comments/{comment-id}/like")
    y<PlaceComment> unlikeComment(
            @s_2("place-id") int placeId,
            @s_2("comment-id") int commentId
    );

    /**
     * response-id follows comment-id directly, with no segment name between them.
     */
    @o_2("api/v1/places/{place-id}/comments/{comment-id}/{response-id}/like")
    y<CommentResponse> likeResponse(
            @s_2("place-id") int placeId,
            @s_2("comment-id") int commentId,
            @s_2("response-id") int responseId
    );

    @b_2("api/v1/places/{place-id}/comments/{comment-id}/{response-id}/like")
    y<CommentResponse> unlikeResponse(
            @s_2("place-id") int placeId,
            @s_2("comment-id") int commentId,
            @s_2("response-id") int responseId
    );

    /**
     * Returns k.a.a_2 rather than y, so no response body type is declared.
     */
    @o_2("api/v1/places/{place-id}/comments/{comment-id}/report")
    k.a.a_2 reportComment(
            @s_2("place-id") int placeId,
            @s_2("comment-id") int commentId,
            @a_2 ReportRequest json
    );

    @o_2("api/v1/places/{place-id}/comments/{comment-id}/{response-id}/report")
    k.a.a_2 reportResponse(
            @s_2("place-id") int placeId,
            @s_2("comment-id") int commentId,
            @s_2("response-id") int responseId,
            @a_2 ReportRequest json
    );
}
