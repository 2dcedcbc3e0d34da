/*
 * Retrofit endpoints for reading users: the signed-in user, returned as a Maybe rather than a
 * Single, and any other user by numeric id.
 */
package app.places;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UsersApi {

    @GET("api/v1/users/me")
    io.reactivex.Maybe<User> getCurrentUser();

    @GET("api/v1/users/{user-id}")
    Single<User> getUser(
            @Path("user-id")
                    int userId);
}
