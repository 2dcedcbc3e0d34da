package image.zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * Ends the snap-back after a short drag: the background is opaque again, the next drag is seeded
 * anew and onRelease fires.
 */
public final class SnapBackEndListener extends AnimatorListenerAdapter {
    public final ZoomGestureHandler owner;
    public final ImageView imageView;

    public SnapBackEndListener(ZoomGestureHandler owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ZoomGestureHandler zoomGestureHandler = this.owner;
        zoomGestureHandler.setBackgroundAlpha(0.0f);
        zoomGestureHandler.dragStartOffset = Float.NaN;
        ZoomGestureHandler.ZoomCallbacks zoomCallbacks = zoomGestureHandler.callbacks;
        if (zoomCallbacks != null) {
            zoomCallbacks.onRelease(this.imageView);
        }
    }
}
