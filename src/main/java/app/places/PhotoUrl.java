package app.places;

import e.l.a.q_2;

/**
 * Holds a url like Photo, without id or placeId.
 */
public class PhotoUrl {
    @q_2(name = "url")
    private String url;

    public String getUrl() {
        return url;
    }
}
