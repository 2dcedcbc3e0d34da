/*
 * Drives the per-frame updates of the fling-dismiss animation. As the view's translation animates,
 * it recomputes the drag fraction, fades the container background to match and reports the
 * fraction through onDrag.
 */
package image.zoom;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public final class FlingDismissUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZoomGestureHandler owner;
    public final ImageView imageView;

    public FlingDismissUpdateListener(ZoomGestureHandler owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ZoomGestureHandler zoomGestureHandler = this.owner;
        ImageView imageView = this.imageView;
        // The fraction is read from the view's current position, so the fade follows the animated
        // translation rather than the animator's own progress value.
        float dragFraction = zoomGestureHandler.getDragFraction();
        zoomGestureHandler.setBackgroundAlpha(dragFraction);
        ZoomGestureHandler.ZoomCallbacks zoomCallbacks = zoomGestureHandler.callbacks;
        if (zoomCallbacks != null) {
            zoomCallbacks.onDrag(imageView, dragFraction);
        }
    }
}
