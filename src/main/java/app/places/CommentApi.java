/*
 * Retrofit endpoints for a place's comments and the responses nested under a comment. The place id
 * and comment id fill path segments, and a response id follows the comment id directly, with no
 * literal segment between them. Each like route is paired with an unlike route on the same path,
 * differing only in HTTP method (POST versus DELETE). Reads and likes yield Singles of the parsed
 * model, while both report calls yield Completables that carry no body back.
 */
package app.places;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CommentApi {
    /**
     * Posts the CommentRequest text as the body and emits the created comment as the server
     * returns it.
     */
    @POST("api/v1/places/{place-id}/comments")
    Single<PlaceComment> createComment(
            @Path("place-id") int placeId,
            @Body CommentRequest comment
    );

    @GET("api/v1/places/{place-id}/comments")
    Single<List<PlaceComment>> getComments(
            @Path("place-id") int placeId
    );

    @GET("api/v1/places/{place-id}/comments/{comment-id}")
    Single<PlaceComment> getComment(
            @Path("place-id") int placeId,
            @Path("comment-id") int commentId
    );

    /**
     * Posts to the comment's own path and is typed to emit a CommentResponse, not a PlaceComment.
     */
    @POST("api/v1/places/{place-id}/comments/{comment-id}")
    Single<CommentResponse> editComment(
            @Path("place-id") int placeId,
            @Path("comment-id") int commentId,
            @Body CommentRequest comment
    );

    @POST("api/v1/places/{place-id}/comments/{comment-id}/like")
    Single<PlaceComment> likeComment(
            @Path("place-id") int placeId,
            @Path("comment-id") int commentId
    );

    @DELETE("api/v1/places/{place-id}/comments/{comment-id}/like")
    Single<PlaceComment> unlikeComment(
            @Path("place-id") int placeId,
            @Path("comment-id") int commentId
    );

    @POST("api/v1/places/{place-id}/comments/{comment-id}/{response-id}/like")
    Single<CommentResponse> likeResponse(
            @Path("place-id") int placeId,
            @Path("comment-id") int commentId,
            @Path("response-id") int responseId
    );

    @DELETE("api/v1/places/{place-id}/comments/{comment-id}/{response-id}/like")
    Single<CommentResponse> unlikeResponse(
            @Path("place-id") int placeId,
            @Path("comment-id") int commentId,
            @Path("response-id") int responseId
    );

    /**
     * Sends a ReportRequest body; the Completable only signals completion or an error.
     */
    @POST("api/v1/places/{place-id}/comments/{comment-id}/report")
    io.reactivex.Completable reportComment(
            @Path("place-id") int placeId,
            @Path("comment-id") int commentId,
            @Body ReportRequest json
    );

    @POST("api/v1/places/{place-id}/comments/{comment-id}/{response-id}/report")
    io.reactivex.Completable reportResponse(
            @Path("place-id") int placeId,
            @Path("comment-id") int commentId,
            @Path("response-id") int responseId,
            @Body ReportRequest json
    );
}
