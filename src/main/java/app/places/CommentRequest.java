/*
 * Request body holding only a text field, used for both creating and editing comments.
 */
package app.places;

import com.squareup.moshi.Json;

public class CommentRequest {
    @Json(name = "text")
    private final String text;

    public CommentRequest(String text, EmptyMarker marker) {
        this.text = text;
    }
}
