/*
 * Handles each frame of the snap-back animation that runs when a drag is released short of the
 * dismiss distance. It recomputes the drag fraction, restores background opacity as the fraction
 * shrinks, and reports it through onDrag.
 */
package image.zoom;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public final class ReleaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZoomGestureHandler owner;
    public final ImageView imageView;

    public ReleaseUpdateListener(ZoomGestureHandler owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ZoomGestureHandler zoomGestureHandler = this.owner;
        ImageView imageView = this.imageView;
        float dragFraction = zoomGestureHandler.getDragFraction();
        zoomGestureHandler.setBackgroundAlpha(dragFraction);
        // Callbacks are optional; with none set, only the background fade happens.
        ZoomGestureHandler.ZoomCallbacks zoomCallbacks = zoomGestureHandler.callbacks;
        if (zoomCallbacks != null) {
            zoomCallbacks.onDrag(imageView, dragFraction);
        }
    }
}
