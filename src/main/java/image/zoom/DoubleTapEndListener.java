package image.zoom;

import android.animation.Animator;
import android.widget.ImageView;

/**
 * Tracks the double-tap zoom. While it runs, pinch scaling and clampToBounds are blocked; at the
 * end the target scale is set exactly and the edges are pulled back inside.
 */
public final class DoubleTapEndListener implements Animator.AnimatorListener {
    public final ZoomGestureHandler owner;
    public final float targetScale;
    public final float focusX;
    public final float focusY;
    public final ImageView imageView;

    public DoubleTapEndListener(ZoomGestureHandler owner, float targetScale, float focusX, float focusY, ImageView imageView) {
        this.owner = owner;
        this.targetScale = targetScale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.imageView = imageView;
    }

    public void onAnimationCancel(Animator animator) {
        this.owner.isScaleAnimating = false;
    }

    public void onAnimationEnd(Animator animator) {
        ZoomGestureHandler zoomGestureHandler = this.owner;
        zoomGestureHandler.isScaleAnimating = false;
        zoomGestureHandler.setScaleAt(this.targetScale, this.focusX, this.focusY);
        ZoomGestureHandler.clampToBoundsDefault(zoomGestureHandler, false, 1);
        zoomGestureHandler.updateMatrix();
        this.imageView.postInvalidate();
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        this.owner.isScaleAnimating = true;
    }
}
