package app.places;

import e.l.a.q_2;

public class ReportRequest {
    @q_2(name = "text")
    private final String text;

    /**
     * Only text is kept; marker is not stored.
     */
    public ReportRequest(String text, EmptyMarker marker) {
        this.text = text;
    }
}
