/*
 * Holds one axis label's text and screen x; the renderer argument is not stored.
 */
package app.motions.triangles.history;

public class LabelEntry {
    public final float position;
    public final String label;

    public LabelEntry(DateAxisRenderer renderer, float position, String label) {
        this.position = position;
        this.label = label;
    }
}
