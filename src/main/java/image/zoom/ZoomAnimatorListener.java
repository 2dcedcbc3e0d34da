/*
 * Tracks the fling pan animation: raises isSnapping while it runs, and when it ends clears the
 * flag and pulls the image back inside its bounds without animation.
 */
package image.zoom;

import android.animation.Animator;

public final class ZoomAnimatorListener implements Animator.AnimatorListener {
    public final ZoomGestureHandler owner;

    public ZoomAnimatorListener(ZoomGestureHandler zoomGestureHandler) {
        this.owner = zoomGestureHandler;
    }

    public void onAnimationCancel(Animator animator) {
        this.owner.isSnapping = false;
    }

    public void onAnimationEnd(Animator animator) {
        ZoomGestureHandler zoomGestureHandler = this.owner;
        // Cleared before clamping because clampToBounds does nothing while isSnapping is set; a
        // cancel only clears the flag and skips the clamp.
        zoomGestureHandler.isSnapping = false;
        ZoomGestureHandler.clampToBoundsDefault(zoomGestureHandler, false, 1);
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        this.owner.isSnapping = true;
    }
}
