/*
 * Handles each frame of the swipe-dismiss animation started on finger-up past the dismiss
 * distance. It recomputes the drag fraction from the view's position, fades the container
 * background and forwards the fraction to onDrag.
 */
package image.zoom;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public final class SwipeDismissUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZoomGestureHandler owner;
    public final ImageView imageView;

    public SwipeDismissUpdateListener(ZoomGestureHandler owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ZoomGestureHandler zoomGestureHandler = this.owner;
        ImageView imageView = this.imageView;
        float dragFraction = zoomGestureHandler.getDragFraction();
        // The fraction is clamped to 1, so the background never goes beyond fully transparent
        // while the view slides out.
        zoomGestureHandler.setBackgroundAlpha(dragFraction);
        ZoomGestureHandler.ZoomCallbacks zoomCallbacks = zoomGestureHandler.callbacks;
        if (zoomCallbacks != null) {
            zoomCallbacks.onDrag(imageView, dragFraction);
        }
    }
}
