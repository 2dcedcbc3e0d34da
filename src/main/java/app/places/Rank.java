package app.places;

import com.squareup.moshi.Json;

/**
 * Referenced from User.rank; id is a primitive and cannot be null.
 */
public class Rank {
    @Json(name = "id")
    private int id;
    @Json(name = "color")
    private String color;

    public int getId() {
        return id;
    }

    /** Alias of getId(), the name the profile mapping uses. */
    public int getLevel() {
        return getId();
    }
}
