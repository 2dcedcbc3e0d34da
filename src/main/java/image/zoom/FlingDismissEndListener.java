package image.zoom;

import android.widget.ImageView;

/**
 * Ends the fling-dismiss animation: the same as {@link DismissEndListener}, under the name the
 * fling branch uses.
 */
public final class FlingDismissEndListener extends DismissEndListener {
    public FlingDismissEndListener(ZoomGestureHandler owner, ImageView imageView) {
        super(owner, imageView);
    }
}
