package image.zoom;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Runs on each frame of the double-tap zoom. The animated value is the scale, applied around the
 * tap point.
 */
public final class DoubleTapUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZoomGestureHandler owner;
    public final float focusX;
    public final float focusY;
    public final ImageView imageView;

    public DoubleTapUpdateListener(ZoomGestureHandler owner, float focusX, float focusY, ImageView imageView) {
        this.owner = owner;
        this.focusX = focusX;
        this.focusY = focusY;
        this.imageView = imageView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ZoomGestureHandler zoomGestureHandler = this.owner;
        float scale = (Float) valueAnimator.getAnimatedValue();
        zoomGestureHandler.setScaleAt(scale, this.focusX, this.focusY);
        zoomGestureHandler.updateMatrix();
        this.imageView.invalidate();
    }
}
