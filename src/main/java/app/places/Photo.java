/*
 * Moshi model of a photo, with its id, the id of its place and its URL.
 */
package app.places;

import com.squareup.moshi.Json;

public class Photo {
    @Json(name = "id")
    private int id;
    @Json(name = "place_id")
    private int placeId;
    @Json(name = "url")
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
