/*
 * Moshi model of a map rectangle, sent as two corner strings under the keys top-left and
 * bottom-right.
 */
package app.places;

import com.squareup.moshi.Json;

public class Bounds {
    @Json(name = "top-left")
    private final String topLeft;
    @Json(name = "bottom-right")
    private final String bottomRight;

    public Bounds(String topLeft, String bottomRight, EmptyMarker marker) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }
}
