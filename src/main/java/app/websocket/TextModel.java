/*
 * Moshi model that adds a string field serialized under key text.
 */
package app.websocket;

public class TextModel extends BaseModel {

    @com.squareup.moshi.Json(name = "text")
    private String text;

    protected TextModel() {
        super(null);
    }
}
