package image.zoom;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Runs on each frame of the glide after a fling while zoomed in: the image's top-left corner moves
 * from the start to the scroller's end point by the animated fraction.
 */
public final class FlingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZoomGestureHandler owner;
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;
    public final ImageView imageView;

    public FlingUpdateListener(ZoomGestureHandler owner, float startX, float endX, float startY, float endY, ImageView imageView) {
        this.owner = owner;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.imageView = imageView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ZoomGestureHandler zoomGestureHandler = this.owner;
        float fraction = valueAnimator.getAnimatedFraction();
        zoomGestureHandler.imageRect.offsetTo(zoomGestureHandler.lerp(fraction, this.startX, this.endX),
                zoomGestureHandler.lerp(fraction, this.startY, this.endY));
        zoomGestureHandler.updateMatrix();
        this.imageView.invalidate();
    }
}
