/*
 * Has no state; OpenFilterAction takes one as an ignored constructor argument.
 */
package app.radar.deeplink;

public class EmptyMarker {

    public EmptyMarker() {
        super();
    }
}
