/*
 * Request body for reporting a comment or a response, holding one text field.
 */
package app.places;

import com.squareup.moshi.Json;

public class ReportRequest {
    @Json(name = "text")
    private final String text;

    public ReportRequest(String text, EmptyMarker marker) {
        this.text = text;
    }
}
