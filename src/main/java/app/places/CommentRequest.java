package app.places;

import e.l.a.q_2;

public class CommentRequest {
    @q_2(name = "text")
    private final String text;

    /**
     * Only text is kept; marker is not stored.
     */
    public CommentRequest(String text, EmptyMarker marker) {
        this.text = text;
    }
}
