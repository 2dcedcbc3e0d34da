/*
 * Turns single taps on a TrianglesView into triangle clicks: the touch point is tested against the
 * view's regions, and the key of the matching region goes to the view's listener.
 */
package app.motions.triangles;

import android.view.GestureDetector;
import android.view.MotionEvent;

import de.galtario.supersense.ng.ui.motions.TrianglesView;

public class TriangleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final TrianglesView view;
    public TriangleTapListener(TrianglesView trianglesView) {
        this.view = trianglesView;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // tell the GestureDetector we're interested in the rest of the gesture
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        view.performClick();
        if (view.listener != null) {
            // Coordinates are truncated to int, and the loop stops at the first region that
            // contains them, so overlapping regions report only one triangle.
            for (int i = 0; i < view.regions.size(); i++) {
                if (view.regions.valueAt(i).contains((int) e.getX(), (int) e.getY())) {
                    view.listener.onTriangleClick(view.regions.keyAt(i));
                    break;
                }
            }
        }
        return true;
    }
}
