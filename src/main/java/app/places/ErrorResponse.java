package app.places;

import java.util.Map;

import e.l.a.q_2;

public class ErrorResponse {
    @q_2(name = "message")
    private String message;
    @q_2(name = "status")
    private int status;
    @q_2(name = "error_messages")
    private Map<String, String> errorMessages;

    /**
     * Returns the map as held, null if never assigned.
     */
    public Map<String, String> getErrorMessages() {
        return errorMessages;
    }
}
