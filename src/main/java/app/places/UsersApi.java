package app.places;

import k.a.y;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UsersApi {

    /**
     * The path has no id; which user is returned is up to the server.
     */
    @GET("api/v1/users/me")
    k.a.m_2<User> getCurrentUser();

    @GET("api/v1/users/{user-id}")
    y<User> getUser(
            @Path("user-id")
                    int userId);
}
