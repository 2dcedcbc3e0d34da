package app.places;

import e.l.a.q_2;

/**
 * rank and avatarUri may be null; authoredPlacesCount stays 0 unless assigned.
 */
public class User {
    @q_2(name = "id")
    private int id;
    @q_2(name = "username")
    private String username;
    @q_2(name = "avatar_uri")
    private String avatarUri;
    @q_2(name = "rank")
    private Rank rank;
    @q_2(name = "authored_places_count")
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
