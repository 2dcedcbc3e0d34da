package app.places;

import e.l.a.q_2;

/**
 * Only id and url are readable from outside.
 */
public class Photo {
    @q_2(name = "id")
    private int id;
    @q_2(name = "place_id")
    private int placeId;
    @q_2(name = "url")
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
