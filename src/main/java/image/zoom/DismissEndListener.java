package image.zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * Ends a dismiss animation (after a swipe or a fling): once the image has left the container,
 * onDismiss fires and the handler detaches, so later events are ignored.
 */
public class DismissEndListener extends AnimatorListenerAdapter {
    public final ZoomGestureHandler owner;
    public final ImageView imageView;

    public DismissEndListener(ZoomGestureHandler owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ZoomGestureHandler zoomGestureHandler = this.owner;
        ZoomGestureHandler.ZoomCallbacks zoomCallbacks = zoomGestureHandler.callbacks;
        if (zoomCallbacks != null) {
            zoomCallbacks.onDismiss(this.imageView);
        }
        zoomGestureHandler.detach();
    }
}
