package app.places;

import com.squareup.moshi.Json;

/**
 * Moshi model of a user: id, username, avatar URI, a Rank object and the number of places they
 * authored.
 */
public class User {
    @Json(name = "id")
    private int id;
    @Json(name = "username")
    private String username;
    @Json(name = "avatar_uri")
    private String avatarUri;
    /**
     * Parsed as a nested Rank object with an id and a color, not as a bare number.
     */
    @Json(name = "rank")
    private Rank rank;
    @Json(name = "authored_places_count")
    private int authoredPlacesCount;

    public int getAuthoredPlacesCount() {
        return authoredPlacesCount;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public Rank getRank() {
        return rank;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
