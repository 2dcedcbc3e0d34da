/*
 * Animates the return to fit scale frame by frame: each update derives scale, left and top from
 * fixed start and end values and the animator's fraction, writes them into the shared
 * ZoomGestureHandler, then has the handler rebuild its matrix and the view redraw. The listener
 * keeps no changing state; all of it lives in the handler.
 */
package image.zoom;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Runs on each frame of the animated return to fit scale. Scale and the image's top-left corner
 * move together by the animated fraction.
 */
public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZoomGestureHandler owner;
    /**
     * Start and end values come in pairs for scale, left and top; the frame's values are taken
     * between each pair by the handler's lerp.
     */
    public final float startScale;
    public final float endScale;
    public final float startLeft;
    public final float endLeft;
    public final float startTop;
    public final float endTop;
    public final ImageView imageView;

    /**
     * The arguments interleave start and end per quantity (scale, then left, then top), so
     * swapping two of them mixes the axes without any error.
     */
    public ScaleUpdateListener(ZoomGestureHandler owner, float startScale, float endScale, float startLeft, float endLeft,
            float startTop, float endTop, ImageView imageView) {
        this.owner = owner;
        this.startScale = startScale;
        this.endScale = endScale;
        this.startLeft = startLeft;
        this.endLeft = endLeft;
        this.startTop = startTop;
        this.endTop = endTop;
        this.imageView = imageView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ZoomGestureHandler zoomGestureHandler = this.owner;
        float fraction = valueAnimator.getAnimatedFraction();
        float scale = zoomGestureHandler.lerp(fraction, this.startScale, this.endScale);
        float left = zoomGestureHandler.lerp(fraction, this.startLeft, this.endLeft);
        float top = zoomGestureHandler.lerp(fraction, this.startTop, this.endTop);
        // The rect's size is recomputed from the drawable size at this frame's scale rather than
        // interpolated on its own, so it always matches the scale; for example, a drawable 400
        // wide at scale 1.5 gives a rect 600 wide starting at left.
        zoomGestureHandler.currentScale = scale;
        zoomGestureHandler.imageRect.set(left, top, left + zoomGestureHandler.drawableWidth * scale,
                top + zoomGestureHandler.drawableHeight * scale);
        // updateMatrix runs only after both currentScale and imageRect hold this frame's values,
        // and the view is invalidated last so it redraws with them.
        zoomGestureHandler.updateMatrix();
        this.imageView.invalidate();
    }
}
