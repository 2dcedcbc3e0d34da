package app.places;

import java.util.Map;

import com.squareup.moshi.Json;

/**
 * Moshi model of an error body: a message, a status number and a map of messages keyed by string.
 */
public class ErrorResponse {
    @Json(name = "message")
    private String message;
    @Json(name = "status")
    private int status;
    /**
     * Null when the body has no error_messages key.
     */
    @Json(name = "error_messages")
    private Map<String, String> errorMessages;

    public Map<String, String> getErrorMessages() {
        return errorMessages;
    }

    /** Alias of getErrorMessages(), the name the uploader uses. */
    public Map<String, String> fieldErrors() {
        return getErrorMessages();
    }
}
