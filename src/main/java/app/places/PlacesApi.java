/*
 * Declares the Retrofit HTTP endpoints for places, all under api/v1/places, so that calling a
 * method builds a request instead of sending it. Methods that return Single emit the decoded
 * response body once; those that return Completable only report success or failure. Values passed
 * with @Path fill the {place-id} and {photo-id} segments, @Query values are appended as query
 * parameters, and @Body objects are serialized by the converter of the Retrofit instance that
 * creates this interface. Nothing is sent until the returned Rx type is subscribed.
 */
package app.places;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PlacesApi {

    @POST("api/v1/places")
    Single<Place> createPlace(
            @Body
                    PlaceRequest placeRequest);

    /**
     * Builds a request of the form api/v1/places?p=...&r=...&limit=..., with the position string,
     * radius and result cap. It uses the same path as getNearbyPlaces, and only the query
     * parameters differ.
     */
    @GET("api/v1/places")
    Single<List<Place>> getPlacesByRadius(
            @Query("p")
                    String position,
            @Query("r")
                    float radius,
            @Query("limit")
                    int limit);

    /**
     * Sends the area bounds as the br parameter instead of a position and radius. Its response
     * list has the same shape as the one from getPlacesByRadius.
     */
    @GET("api/v1/places")
    Single<List<Place>> getNearbyPlaces(
            @Query("br")
                    String areaBounds,
            @Query("limit")
                    int limit);

    @GET("api/v1/places/{place-id}")
    Single<Place> getPlace(
            @Path("place-id")
                    int placeId);

    @POST("api/v1/places/{place-id}")
    Single<Place> updatePlace(
            @Path("place-id")
                    int placeId,
            @Body
                    PlaceRequest placeRequest);

    /**
     * Liking and unliking use the same path and differ only in the HTTP method, POST or DELETE.
     * Both return the updated Place, so callers can read the new like state from the response.
     */
    @POST("api/v1/places/{place-id}/like")
    Single<Place> likePlace(
            @Path("place-id")
                    int placeId);

    @DELETE("api/v1/places/{place-id}/like")
    Single<Place> unlikePlace(
            @Path("place-id")
                    int placeId);

    /**
     * Completable ignores any response body, so only the success or failure of the report reaches
     * the caller.
     */
    @POST("api/v1/places/{place-id}/report")
    io.reactivex.Completable reportPlace(
            @Path("place-id")
                    int placeId,
            @Body
                    ReportRequest reportRequest);

    @POST("api/v1/places/search")
    Single<List<Place>> searchPlaces(
            @Body
                    SearchRequest searchRequest);

    /**
     * Unlike the other POST calls on a single place, this one returns a PhotoUrl rather than a
     * Place.
     */
    @POST("api/v1/places/{place-id}/share")
    Single<PhotoUrl> sharePlace(
            @Path("place-id")
                    int placeId);

    @GET("api/v1/places/{place-id}/photos")
    Single<List<Photo>> getPhotos(
            @Path("place-id")
                    int placeId);

    @POST("api/v1/places/{place-id}/photos")
    @Multipart
    @Headers({"Accept: application/json"})
    io.reactivex.Completable uploadPhoto(
            @Path("place-id")
                    int placeId,
            @Part
                    MultipartBody.Part photo);

    /**
     * The photo id is a String, while the place id is an int.
     */
    @DELETE("api/v1/places/{place-id}/photos/{photo-id}")
    io.reactivex.Completable deletePhoto(
            @Path("place-id")
                    int placeId,
            @Path("photo-id")
                    String photoId);

    @GET("api/v1/places/{place-id}/options")
    Single<List<OptionValue>> getPlaceOptions(
            @Path("place-id")
                    int placeId);

    /**
     * The map is sent as the JSON body, so each key is an option name and each value is the value
     * to store for it.
     */
    @POST("api/v1/places/{place-id}/options")
    io.reactivex.Completable submitOptions(
            @Path("place-id")
                    int placeId,
            @Body
                    Map<String, Object> values);

    @POST("api/v1/places/{place-id}/mark-as-read")
    io.reactivex.Completable markPlaceAsRead(
            @Path("place-id")
                    int placeId);

    /** The same request as submitOptions, under the name the photo uploader sends fields with. */
    @POST("api/v1/places/{place-id}/options")
    io.reactivex.Completable updateFields(
            @Path("place-id")
                    int placeId,
            @Body
                    Map<String, Object> values);

    /** The same request as markPlaceAsRead, under the name the place removal use case calls. */
    @POST("api/v1/places/{place-id}/mark-as-read")
    io.reactivex.Completable deletePlace(
            @Path("place-id")
                    int placeId);
}
