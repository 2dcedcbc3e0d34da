package image.zoom;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Runs on each frame of the slide that brings the image edges back inside the view. imageRect is
 * moved from the source to the target rectangle by the animated fraction.
 */
public final class BoundsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZoomGestureHandler owner;
    public final RectF sourceRect;
    public final RectF targetRect;
    public final ImageView imageView;

    public BoundsUpdateListener(ZoomGestureHandler owner, RectF sourceRect, RectF targetRect, ImageView imageView) {
        this.owner = owner;
        this.sourceRect = sourceRect;
        this.targetRect = targetRect;
        this.imageView = imageView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ZoomGestureHandler zoomGestureHandler = this.owner;
        float fraction = valueAnimator.getAnimatedFraction();
        float left = zoomGestureHandler.lerp(fraction, this.sourceRect.left, this.targetRect.left);
        float top = zoomGestureHandler.lerp(fraction, this.sourceRect.top, this.targetRect.top);
        zoomGestureHandler.imageRect.offsetTo(left, top);
        zoomGestureHandler.updateMatrix();
        this.imageView.invalidate();
    }
}
