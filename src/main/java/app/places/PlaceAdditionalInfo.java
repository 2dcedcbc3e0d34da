/*
 * Wrapper object for a place's additional info, holding one HTML string.
 */
package app.places;

import com.squareup.moshi.Json;

public class PlaceAdditionalInfo {
    @Json(name = "html")
    private String html;

    public String getHtml() {
        return html;
    }
}
