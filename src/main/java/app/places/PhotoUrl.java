package app.places;

import com.squareup.moshi.Json;

/**
 * Moshi model holding one photo URL string.
 */
public class PhotoUrl {
    @Json(name = "url")
    private String url;

    public String getUrl() {
        return url;
    }
}
