package app.places;

import e.l.a.q_2;

/**
 * Corners are plain strings, and their keys use hyphens rather than underscores.
 */
public class Bounds {
    @q_2(name = "top-left")
    private final String topLeft;
    @q_2(name = "bottom-right")
    private final String bottomRight;

    public Bounds(String topLeft, String bottomRight, EmptyMarker marker) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }
}
