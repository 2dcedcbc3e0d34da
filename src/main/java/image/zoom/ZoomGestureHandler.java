/*
 * Turns touches on a container into pinch zoom, double-tap zoom, panning with fling, and a
 * vertical drag-to-dismiss of an ImageView drawn through an image matrix. onLayoutChange measures
 * the drawable and sets the fit scale, and onTouch feeds the scale and gesture detectors and
 * decides what a finger-up means. The gesture handlers change currentScale and imageRect, and
 * updateMatrix turns those two into the view's matrix. updateBounds must run after every scale
 * change so that imageRect, overlapRect and the scroll flags match currentScale. isSnapping,
 * isScaleAnimating and isDismissing block gestures while their animations run.
 */
package image.zoom;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public final class ZoomGestureHandler implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * One instance backs five of the default interpolators set in the constructor.
     */
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Starts as an empty ValueAnimator so that ACTION_DOWN always has something to cancel; onFling
     * replaces it with the fling animation.
     */
    public Animator currentAnimator;
    /**
     * Scale from drawable pixels to view pixels. It equals minScale when the image is fitted, is
     * larger when zoomed, and can drop below minScale during a pinch.
     */
    public float currentScale;
    public long dismissDuration;
    public float dragFactor;
    public boolean isDismissing;
    public boolean isScaleAnimating;
    /**
     * True while the fling animation runs (set by ZoomAnimatorListener); clampToBounds and pinch
     * scaling do nothing while it is set.
     */
    public boolean isSnapping;
    public Matrix imageMatrix;
    public long resetDuration;
    /**
     * View Y recorded at the last layout; the vertical drag compares against it to detect when a
     * drag starts.
     */
    public float initialY;
    public ZoomCallbacks callbacks;
    /**
     * The container's layout rectangle from onLayoutChange, in its parent's coordinates. It gives
     * the off-screen dismiss targets and the denominator of the drag fraction.
     */
    public Rect containerRect;
    public WeakReference<ViewGroup> containerRef;
    public float drawableHeight;
    public float drawableWidth;
    /**
     * NaN until the first single-finger scroll at fit scale; that first event only records its
     * distance and does not move the view.
     */
    public float dragStartOffset;
    public boolean dismissEnabled;
    /**
     * Drag distance past which a release dismisses instead of snapping back; set in
     * onLayoutChange.
     */
    public float dismissDistance;
    public Interpolator dismissInterpolator;
    public WeakReference<ImageView> imageViewRef;
    public long doubleTapDuration;
    public boolean canDragVertically;


    public long snapBackDuration;
    public Interpolator snapInterpolator;
    public float flingThreshold;
    public long flingDuration;
    public Interpolator flingInterpolator;
    public float doubleTapScale;
    public long boundsDuration;
    public Interpolator boundsInterpolator;
    public Interpolator zoomInterpolator;
    /**
     * Where the scaled drawable sits in view coordinates; its center drives updateMatrix.
     */
    public RectF imageRect;
    /**
     * Intersection of viewBounds and imageRect as computed by updateBounds. Panning does not
     * recompute it, so it acts as the window the image must keep covering.
     */
    public RectF overlapRect;
    public Interpolator resetInterpolator;
    /**
     * The view's content area inside its padding.
     */
    public RectF viewBounds;
    public int baseDpi;
    public float minScale;
    public float maxScale;
    /**
     * maxScale is this factor times the fit scale.
     */
    public float maxScaleFactor;
    public boolean canScrollHorizontally;
    public final GestureDetector.OnGestureListener gestureListener;
    public GestureDetector gestureDetector;
    public final ScaleGestureDetector.OnScaleGestureListener scaleListener;
    public ScaleGestureDetector scaleDetector;
    public final OverScroller scroller;
    public boolean canScrollVertically;

    public interface ZoomCallbacks {
        void onDismiss(ImageView imageView);

        void onDrag(ImageView imageView, float dragScale);

        void onDragStart(ImageView imageView);

        void onRelease(ImageView imageView);
    }


    /**
     * Works out how far imageRect must move to cover overlapRect again, then moves it at once or
     * animates the shift. Example: overlapRect left 0 and imageRect left 30 give x = -30, which
     * pulls the image 30 px left. It is skipped while a fling or scale animation runs.
     */
    public final void clampToBounds(boolean animate) {
        ImageView imageView = this.imageViewRef.get();
        if (imageView != null && !this.isSnapping && !this.isScaleAnimating) {
            PointF bounds = new PointF();
            if (this.overlapRect.left < this.imageRect.left) {
                bounds.x = bounds.x + (this.overlapRect.left - this.imageRect.left);
            }
            if (this.overlapRect.top < this.imageRect.top) {
                bounds.y = bounds.y + (this.overlapRect.top - this.imageRect.top);
            }
            if (this.overlapRect.right > this.imageRect.right) {
                bounds.x = bounds.x + (this.overlapRect.right - this.imageRect.right);
            }
            if (this.overlapRect.bottom > this.imageRect.bottom) {
                bounds.y = bounds.y + (this.overlapRect.bottom - this.imageRect.bottom);
            }
            if (!bounds.equals(0.0f, 0.0f)) {
                if (animate) {
                    // When animating, an axis where the image is smaller than the view is
                    // corrected immediately, and only the scrollable axes are handed to the
                    // animator.
                    if (!this.canScrollVertically) {
                        this.imageRect.offset(0.0f, bounds.y);
                        bounds.y = 0.0f;
                    }
                    if (!this.canScrollHorizontally) {
                        this.imageRect.offset(bounds.x, 0.0f);
                        bounds.x = 0.0f;
                    }
                    // Separate copies give the update listener fixed start and end rectangles that
                    // stay independent of later changes to imageRect.
                    RectF sourceRect = new RectF(this.imageRect);
                    RectF targetRect = new RectF(this.imageRect);
                    targetRect.offset(bounds.x, bounds.y);
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    animator.setDuration(this.boundsDuration);
                    animator.setInterpolator(this.boundsInterpolator);
                    animator.addUpdateListener(new BoundsUpdateListener(this, sourceRect, targetRect, imageView));
                    animator.start();
                    return;
                }
                // The non-animated path corrects both axes in one step.
                this.imageRect.offset(bounds.x, bounds.y);
            }
        }
    }

    // Bit 0 of the mask means "use the default", which is no animation.
    public static void clampToBoundsDefault(ZoomGestureHandler zoomGestureHandler, boolean z, int i) {
        if ((i & 1) != 0) {
            z = false;
        }
        zoomGestureHandler.clampToBounds(z);
    }

    public final float getDragOffset() {
        ImageView imageView = this.imageViewRef.get();
        Float y = imageView == null ? null : Float.valueOf(imageView.getY());
        return Math.abs(y == null ? 0 - this.initialY : y.floatValue());
    }

    /**
     * Animates from the current scale and top-left position to the fitted, centered state.
     * useReset picks the reset timing (finger released below fit scale) over the double-tap
     * timing. Example: content 1000 wide, so centerX is 500; drawable 400 wide and minScale 2 give
     * endLeft = 500 - 400 = 100.
     */
    public final void resetScale(boolean useReset) {
        ImageView imageView = this.imageViewRef.get();
        if (imageView != null) {
            float startScale = this.currentScale;
            float endScale = this.minScale;
            RectF rectF = this.imageRect;
            float startLeft = rectF.left;
            float startTop = rectF.top;
            float endLeft = this.viewBounds.centerX() - ((this.drawableWidth * this.minScale) * 0.5f);
            float endTop = this.viewBounds.centerY() - ((this.drawableHeight * this.minScale) * 0.5f);
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(useReset ? this.resetDuration : this.doubleTapDuration);
            animator.setInterpolator(useReset ? this.resetInterpolator : this.zoomInterpolator);
            animator.addUpdateListener(new ScaleUpdateListener(this, startScale, endScale, startLeft, endLeft, startTop, endTop, imageView));
            // isScaleAnimating blocks double taps, pinches and clampToBounds until the animation
            // ends or is cancelled.
            animator.addListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animation) {
                    ZoomGestureHandler.this.isScaleAnimating = false;
                }

                public void onAnimationEnd(Animator animation) {
                    ZoomGestureHandler.this.isScaleAnimating = false;
                    // endScale was captured as minScale, so this check fails only if a layout
                    // changed minScale while the animation ran; in that case the final state is
                    // not forced.
                    if (endScale == ZoomGestureHandler.this.minScale) {
                        ZoomGestureHandler.this.currentScale = ZoomGestureHandler.this.minScale;
                        // Rebuilds imageRect and overlapRect at the final scale before clamping,
                        // because clampToBounds measures against them.
                        ZoomGestureHandler.this.updateBounds();
                        ZoomGestureHandler.clampToBoundsDefault(ZoomGestureHandler.this, false, 1);
                        imageView.postInvalidate();
                    }
                }

                public void onAnimationRepeat(Animator animation) {
                }

                public void onAnimationStart(Animator animation) {
                    ZoomGestureHandler.this.isScaleAnimating = true;
                }
            });
            animator.start();
        }
    }

    /**
     * Changes the scale while keeping the image point under the pivot fixed on screen.
     * updateBounds recenters imageRect at the new scale, remapValue finds where the pivot's image
     * point has landed, and the rect is shifted back by the difference. Example: old rect 0..100,
     * new rect -50..150, pivot 25 give x = 25*200/100 - 50 = 0. The rect moves 25 right to
     * -25..175, which puts the old quarter point back at 25.
     */
    public final void setScaleAt(float scale, float pivotX, float pivotY) {
        this.currentScale = scale;
        RectF originalRect = new RectF(this.imageRect);
        updateBounds();
        RectF newRect = this.imageRect;
        // The pivot is clamped into overlapRect, already recomputed for the new scale, so the
        // anchor always lies on image content inside the view.
        float fx = clamp(this.overlapRect.left, pivotX, this.overlapRect.right);
        float fy = clamp(this.overlapRect.top, pivotY, this.overlapRect.bottom);
        float x = remapValue(fx, originalRect.left, originalRect.right, newRect.left, newRect.right);
        float y = remapValue(fy, originalRect.top, originalRect.bottom, newRect.top, newRect.bottom);
        this.imageRect.offset(fx - x, fy - y);
    }

    /**
     * Entry point for every touch on the container. It feeds the detectors, then on finger-up
     * chooses between dismiss, snap-back, bounds clamping and scale reset. Whenever it handles the
     * event it refreshes the matrix.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event == null) {
            return false;
        }
        ImageView imageView = this.imageViewRef.get();
        if (imageView == null) {
            return false;
        }
        ViewGroup container = this.containerRef.get();
        if (container == null) {
            return false;
        }
        // While zoomed, the parent is asked not to intercept so that pans stay with this view; at
        // fit scale the parent may take the gesture.
        container.getParent().requestDisallowInterceptTouchEvent(!(this.currentScale == this.minScale));
        if (!imageView.isEnabled()) {
            return false;
        }
        // Once a dismiss has started, touches are ignored.
        if (this.isDismissing) {
            return false;
        }

        ScaleGestureDetector scaleDetector = this.scaleDetector;
        Boolean scaleDetected = scaleDetector == null ? null : Boolean.valueOf(scaleDetector.onTouchEvent(event));

        boolean belowMinScale = this.currentScale < this.minScale;
        ScaleGestureDetector gestureDetector2 = this.scaleDetector;
        // Intrinsics.areEqual compares the nullable Booleans. Tap, scroll and fling detection runs
        // only when the scale detector's result differs from its in-progress state, and never
        // while the image is below fit scale.
        if (!Intrinsics.areEqual(scaleDetected, gestureDetector2 == null ? null : Boolean.valueOf(gestureDetector2.isInProgress())) && !belowMinScale) {
            GestureDetector gestureDetector3 = this.gestureDetector;
            if (gestureDetector3 != null) {
                gestureDetector3.onTouchEvent(event);
            }
        }

        int action = event.getAction();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions only refresh the matrix.
        if (action != 0) {
            if (action == 1) {
                // At fit scale, a release with the view displaced either dismisses it or springs
                // it back.
                if (this.currentScale == this.minScale) {
                    if (!this.isDismissing && getDragOffset() > 0.0f && !this.isDismissing) {
                        ImageView imageView2 = this.imageViewRef.get();
                        if (imageView2 != null) {
                            if (getDragOffset() > this.dismissDistance) {
                                if (this.dismissEnabled) {
                                    ImageView imageView3 = this.imageViewRef.get();
                                    if (imageView3 != null) {
                                        // The final top edge lands one view height below the
                                        // container top when dragged down, or one height above it
                                        // otherwise.
                                        imageView3.animate()
                                                .setDuration(this.dismissDuration)
                                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                                .translationY(((float) (imageView3.getY() - this.initialY > ((float) 0) ? (this.containerRect.top + imageView3.getHeight()) - imageView3.getTop() : (this.containerRect.top - imageView3.getHeight()) - imageView3.getTop())))
                                                .setUpdateListener(new SwipeDismissUpdateListener(this, imageView3))
                                                .setListener(new DismissEndListener(this, imageView3));
                                    }
                                } else {
                                    ZoomCallbacks zoomCallbacks2 = this.callbacks;
                                    if (zoomCallbacks2 != null) {
                                        zoomCallbacks2.onDismiss(imageView2);
                                    }
                                    detach();
                                }
                            } else {
                                // Below the dismiss distance, the view animates back to a
                                // translation of containerRect.top minus its layout top.
                                ImageView imageView4 = this.imageViewRef.get();
                                if (imageView4 != null) {
                                    imageView4.animate()
                                            .setDuration(this.snapBackDuration)
                                            .setInterpolator(this.snapInterpolator)
                                            .translationY((float) (this.containerRect.top - imageView4.getTop()))
                                            .setUpdateListener(new ReleaseUpdateListener(this, imageView4))
                                            .setListener(new SnapBackEndListener(this, imageView4));
                                }
                            }
                        }
                    }
                } else if (this.currentScale > this.minScale) {
                    // When zoomed, the image is pulled back to cover its bounds with animation.
                    clampToBounds(true);
                } else {
                    // Below fit scale, which only a pinch can reach, the scale animates back to
                    // fit.
                    resetScale(true);
                }
            }
        } else {
            // A new touch stops a running fling animation.
            this.currentAnimator.cancel();
        }
        updateMatrix();
        imageView.postInvalidate();
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ImageView imageView = this.imageViewRef.get();
        if (imageView == null) {
            return;
        }
        ViewGroup container = this.containerRef.get();
        if (container == null) {
            return;
        }
        if (this.imageViewRef.get() != null) {
            // These are the container's new bounds, because this listener is registered on the
            // container.
            this.containerRect.set(left, top, right, bottom);
            ImageView imageView2 = this.imageViewRef.get();
            Drawable drawable = (imageView2 == null ? null : imageView2.getDrawable());
            BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
            Bitmap bitmap = bitmapDrawable == null ? null : bitmapDrawable.getBitmap();
            // Skipped until the view has a nonzero size and a drawable, so the ratios below never
            // divide by a zero size.
            if (!(imageView.getWidth() == 0 || imageView.getHeight() == 0 || drawable == null)) {
                // The bitmap's pixel size is preferred over the intrinsic size, which for a
                // BitmapDrawable is scaled by screen density.
                Integer width = bitmap == null ? null : Integer.valueOf(bitmap.getWidth());
                this.drawableWidth = width == null ? (float) drawable.getIntrinsicWidth() : (float) width.intValue();
                Integer height = bitmap == null ? null : Integer.valueOf(bitmap.getHeight());
                this.drawableHeight = height == null ? (float) drawable.getIntrinsicHeight() : (float) height.intValue();
                float availableWidth = ((float) imageView.getWidth()) - ((float) imageView.getPaddingLeft()) - ((float) imageView.getPaddingRight());
                float availableHeight = ((float) imageView.getHeight()) - ((float) imageView.getPaddingTop()) - ((float) imageView.getPaddingBottom());
                // Fit-center scale: if the view is relatively taller than the drawable, width is
                // the limit. Example: content 1000x2000 and drawable 500x500 give 2 > 1, so scale
                // = 1000/500 = 2, and maxScale is 10 with the default factor of 5.
                float scale = availableHeight / availableWidth > this.drawableHeight / this.drawableWidth ? availableWidth / this.drawableWidth : availableHeight / this.drawableHeight;
                this.minScale = scale;
                this.currentScale = scale;
                this.maxScale = scale * this.maxScaleFactor;
                updateBounds();
                // Clamps without animation, because the rect was just recentered.
                clampToBounds(false);
                imageView.invalidate();
            }
        }
        this.initialY = imageView.getY();
        // With dismiss enabled, a drag of half the view height is needed; otherwise the threshold
        // is 96 dp (unit 1 is COMPLEX_UNIT_DIP).
        if (this.dismissEnabled) {
            ImageView imageView2 = this.imageViewRef.get();
            if (imageView2 != null) {
                this.dismissDistance = ((float) imageView2.getHeight()) * 0.5f;
            }
        } else {
            ImageView imageView3 = this.imageViewRef.get();
            if (imageView3 != null) {
                this.dismissDistance = TypedValue.applyDimension(1, (float) 96, imageView3.getContext().getResources().getDisplayMetrics());
            }
        }
        // Restores a fully opaque background after any fade left by an earlier drag.
        container.getBackground().setAlpha(255);
        updateMatrix();
        imageView.postInvalidate();
    }

    /**
     * Rebuilds viewBounds, an imageRect centered for currentScale, their intersection overlapRect,
     * and the per-axis scroll flags. Any pan offset in imageRect is discarded, so a caller that
     * must keep position re-offsets afterwards, as setScaleAt does. Example: content 0..1000,
     * drawable 400 wide and scale 2 give imageRect 100..900, overlap 100..900 and horizontal
     * scrolling off.
     */
    public final void updateBounds() {
        ImageView imageView = this.imageViewRef.get();
        if (imageView == null) {
            return;
        }

        RectF rectF2 = new RectF(
                (float) imageView.getPaddingLeft(),
                (float) imageView.getPaddingTop(),
                ((float) imageView.getWidth()) - ((float) imageView.getPaddingRight()),
                ((float) imageView.getHeight()) - ((float) imageView.getPaddingBottom())
        );
        this.viewBounds = rectF2;

        float left = rectF2.centerX() - ((this.drawableWidth * this.currentScale) * 0.5f);
        float top = this.viewBounds.centerY() - ((this.drawableHeight * this.currentScale) * 0.5f);
        float right = rectF2.centerX() + ((this.drawableWidth * this.currentScale) * 0.5f);
        float bottom = this.viewBounds.centerY() + ((this.drawableHeight * this.currentScale) * 0.5f);
        this.imageRect = new RectF(left, top, right, bottom);

        float left2 = Math.max(this.viewBounds.left, this.imageRect.left);
        float top2 = Math.max(this.viewBounds.top, this.imageRect.top);
        float right2 = Math.min(this.viewBounds.right, this.imageRect.right);
        float bottom2 = Math.min(this.viewBounds.bottom, this.imageRect.bottom);
        this.overlapRect = new RectF(left2, top2, right2, bottom2);

        this.canScrollHorizontally = true;
        this.canScrollVertically = true;

        // An axis scrolls only when the image is at least as large as the view along it.
        if (this.imageRect.width() < this.viewBounds.width()) {
            this.canScrollHorizontally = false;
        }
        if (this.imageRect.height() < this.viewBounds.height()) {
            this.canScrollVertically = false;
        }
    }

    /**
     * Limits value to the range min..max; when min is greater than max, the result is min.
     */
    public final float clamp(float min, float value, float max) {
        return Math.max(Math.min(value, max), min);
    }

    /**
     * Amount 0 gives start and 1 gives stop; for example, 0.25 from 10 to 20 gives 12.5.
     */
    public final float lerp(float amount, float start, float stop) {
        return (stop - start) * amount + start;
    }

    /**
     * Drag offset as a fraction of the container height, limited to 0..1; for example, 300 px on a
     * 1200 px container gives 0.25.
     */
    public final float getDragFraction() {
        return clamp(0.0f, getDragOffset() / (((float) this.containerRect.height()) - 0.0f), 1.0f);
    }

    /**
     * Maps value linearly from one range to another, and returns 0 for a zero-width source range
     * instead of dividing by zero. Example: 25 in 0..100 mapped to -50..150 gives 0.
     */
    public final float remapValue(float value, float currentLow, float currentHigh, float futureLow, float futureHigh) {
        float currentRange = currentHigh - currentLow;
        if (currentRange == 0.0f) {
            return 0.0f;
        }
        return ((value - currentLow) * (futureHigh - futureLow) / currentRange) + futureLow;
    }

    /**
     * Fades the background as the drag grows: fraction 0 gives alpha 255, 0.25 gives round(191.25)
     * = 191, and 1 gives 0. mutate() keeps the change off other drawables that share the same
     * state.
     */
    public final void setBackgroundAlpha(float f) {
        ViewGroup container = this.containerRef.get();
        if (container != null) {
            container.getBackground().mutate().setAlpha(Math.round((1.0f - f) * ((float) 255)));
        }
    }

    /**
     * Builds the matrix from scratch: move the drawable's center to the origin, scale it, then
     * move it to imageRect's center. Example: a 400x300 drawable at scale 2 with center (500,400)
     * maps drawable point (0,0) to (-200,-150)*2 + (500,400) = (100,100).
     */
    public final void updateMatrix() {
        ImageView imageView = this.imageViewRef.get();
        if (imageView != null) {
            this.imageMatrix.reset();
            this.imageMatrix.postTranslate((-this.drawableWidth) / 2.0f, (-this.drawableHeight) / 2.0f);
            this.imageMatrix.postScale(this.currentScale, this.currentScale);
            this.imageMatrix.postTranslate(this.imageRect.centerX(), this.imageRect.centerY());
            imageView.setImageMatrix(this.imageMatrix);
        }
    }

    /**
     * Unhooks from the container and clears both references; afterwards every entry point sees a
     * null view or container and returns early.
     */
    public final void detach() {
        ViewGroup container = this.containerRef.get();
        if (container != null) {
            container.setOnTouchListener(null);
            container.removeOnLayoutChangeListener(this);
        }
        this.imageViewRef.clear();
        this.containerRef.clear();
    }

    /**
     * Sets defaults (durations in milliseconds), registers itself as the container's touch and
     * layout listener, and prepares the view for matrix drawing.
     */
    public ZoomGestureHandler(ImageView imageView, ViewGroup container) {
        this.maxScaleFactor = 5.0f;
        this.dismissEnabled = true;
        this.canDragVertically = true;
        this.dismissDuration = 250;
        this.snapBackDuration = 250;
        this.flingDuration = 250;
        this.doubleTapDuration = 375;
        this.resetDuration = 375;
        this.boundsDuration = 250;
        this.dragFactor = 1.0f;
        this.baseDpi = 96;
        this.dismissInterpolator = decelerateInterpolator;
        this.snapInterpolator = decelerateInterpolator;
        this.flingInterpolator = decelerateInterpolator;
        this.zoomInterpolator = new AccelerateDecelerateInterpolator();
        this.resetInterpolator = decelerateInterpolator;
        this.boundsInterpolator = decelerateInterpolator;
        this.doubleTapScale = 0.5f;
        this.flingThreshold = 1500.0f;
        // Touch and scale handling rely on these being non-null before the first layout.
        this.currentAnimator = new ValueAnimator();
        this.imageMatrix = new Matrix();
        this.currentScale = 1.0f;
        this.viewBounds = new RectF();
        this.imageRect = new RectF();
        this.overlapRect = new RectF();
        this.minScale = 1.0f;
        this.maxScale = 1.0f;
        this.containerRect = new Rect();
        this.canScrollVertically = true;
        this.canScrollHorizontally = true;
        this.scaleListener = new ScaleGestureDetectorCallback(this);
        this.gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (event == null) {
                    return false;
                }
                ZoomGestureHandler handler = ZoomGestureHandler.this;
                if (handler.isScaleAnimating) {
                    return true;
                }
                if (handler.currentScale > handler.minScale) {
                    handler.resetScale(false);
                } else {
                    ImageView view = handler.imageViewRef.get();
                    if (view != null) {
                        float startScale = handler.currentScale;
                        float targetScale = handler.minScale * handler.maxScaleFactor * handler.doubleTapScale;
                        float focusX = event.getX();
                        float focusY = event.getY();
                        ValueAnimator animator = ValueAnimator.ofFloat(startScale, targetScale);
                        animator.setDuration(handler.doubleTapDuration);
                        animator.setInterpolator(handler.zoomInterpolator);
                        animator.addUpdateListener(new DoubleTapUpdateListener(handler, focusX, focusY, view));
                        animator.addListener(new DoubleTapEndListener(handler, targetScale, focusX, focusY, view));
                        animator.start();
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
                if (downEvent == null) {
                    return true;
                }
                ZoomGestureHandler handler = ZoomGestureHandler.this;
                // When zoomed, a fling pans with momentum; at fit scale, a fast vertical fling
                // dismisses.
                if (handler.currentScale > handler.minScale) {
                    ImageView view = handler.imageViewRef.get();
                    if (view != null) {
                        // Velocity is divided by the scale, so the same finger speed pans less the
                        // further the image is zoomed.
                        float scaledVelocityX = velocityX / handler.currentScale;
                        float scaledVelocityY = velocityY / handler.currentScale;
                        if (scaledVelocityX != 0.0f || scaledVelocityY != 0.0f) {
                            // Each axis is limited to ±8000 px/s.
                            float limitedVelocityX = handler.clamp(-8000.0f, scaledVelocityX, 8000.0f);
                            float limitedVelocityY = handler.clamp(-8000.0f, scaledVelocityY, 8000.0f);
                            float startX = handler.imageRect.left;
                            float startY = handler.imageRect.top;
                            handler.scroller.forceFinished(true);
                            // The bounds keep imageRect.left between overlap.right minus the width
                            // and overlap.left, so the image keeps covering overlapRect. Example:
                            // overlap 0..1000 and image width 2000 allow left from -1000 to 0.
                            handler.scroller.fling(Math.round(startX), Math.round(startY), Math.round(limitedVelocityX),
                                    Math.round(limitedVelocityY), Math.round(handler.overlapRect.right - handler.imageRect.width()),
                                    Math.round(handler.overlapRect.left),
                                    Math.round(handler.overlapRect.bottom - handler.imageRect.height()),
                                    Math.round(handler.overlapRect.top));
                            view.postInvalidateOnAnimation();
                            // The scroller only supplies the end point; the ValueAnimator below
                            // plays the move with flingDuration and flingInterpolator.
                            float endX = handler.scroller.getFinalX();
                            float endY = handler.scroller.getFinalY();
                            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                            animator.setDuration(handler.flingDuration);
                            animator.setInterpolator(handler.flingInterpolator);
                            animator.addUpdateListener(new FlingUpdateListener(handler, startX, endX, startY, endY, view));
                            // ZoomAnimatorListener raises isSnapping for the length of the
                            // animation and clamps when it ends.
                            animator.addListener(new ZoomAnimatorListener(handler));
                            // Stored so that the next ACTION_DOWN can cancel it.
                            handler.currentAnimator = animator;
                            animator.start();
                        }
                    }
                } else if (handler.dismissEnabled && !handler.isDismissing && !(Math.abs(velocityY) < handler.flingThreshold)) {
                    ImageView view = handler.imageViewRef.get();
                    if (view != null) {
                        // Set before animating so onTouch ignores further touches and a second
                        // fling cannot restart the dismiss.
                        handler.isDismissing = true;
                        int translationY;
                        if (velocityY > 0.0f) {
                            int top = handler.containerRect.top;
                            translationY = view.getHeight() + top - view.getTop();
                        } else {
                            translationY = handler.containerRect.top - view.getHeight() - view.getTop();
                        }
                        view.animate().setDuration(handler.dismissDuration).setInterpolator(handler.dismissInterpolator)
                                .translationY(translationY)
                                .setUpdateListener(new FlingDismissUpdateListener(handler, view))
                                .setListener(new FlingDismissEndListener(handler, view));
                    }
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
                // Moves with more than one finger are left to the scale detector.
                if (moveEvent == null || moveEvent.getPointerCount() != 1) {
                    return true;
                }
                ZoomGestureHandler handler = ZoomGestureHandler.this;
                float scale = handler.currentScale;
                float fitScale = handler.minScale;
                if (scale > fitScale) {
                    // distanceX and distanceY are the previous position minus the current one, so
                    // they are negated to move the image with the finger; a fixed axis gets 0.
                    float offsetX = handler.canScrollHorizontally ? -distanceX : 0.0f;
                    float offsetY = handler.canScrollVertically ? -distanceY : 0.0f;
                    handler.imageRect.offset(offsetX, offsetY);
                    handler.updateMatrix();
                } else if (handler.canDragVertically && scale == fitScale) {
                    ImageView view = handler.imageViewRef.get();
                    if (view != null) {
                        // The first scroll event only records its distance, so the view moves from
                        // the second event on.
                        if (Float.isNaN(handler.dragStartOffset)) {
                            handler.dragStartOffset = distanceY;
                        } else {
                            // onDragStart fires whenever a move arrives while the view is still at
                            // its laid-out Y.
                            if (view.getY() == handler.initialY) {
                                ZoomCallbacks startCallbacks = handler.callbacks;
                                if (startCallbacks != null) {
                                    startCallbacks.onDragStart(view);
                                }
                            }
                            // dragFactor scales finger movement; the default of 1 follows the
                            // finger exactly.
                            view.setY(view.getY() - distanceY * handler.dragFactor);
                            float dragFraction = handler.getDragFraction();
                            handler.setBackgroundAlpha(dragFraction);
                            ZoomCallbacks dragCallbacks = handler.callbacks;
                            if (dragCallbacks != null) {
                                dragCallbacks.onDrag(view, dragFraction);
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }
        };
        container.getBackground().setAlpha(255);
        container.setOnTouchListener(this);
        container.addOnLayoutChangeListener(this);
        this.scaleDetector = new ScaleGestureDetector(container.getContext(), this.scaleListener);
        this.gestureDetector = new GestureDetector(container.getContext(), this.gestureListener);
        this.scroller = new OverScroller(container.getContext());
        TypedValue.applyDimension(1, (float) this.baseDpi, container.getResources().getDisplayMetrics());
        imageView.setImageMatrix(null);
        imageView.setY(0.0f);
        imageView.animate().cancel();
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        this.imageViewRef = new WeakReference<>(imageView);
        this.containerRef = new WeakReference<>(container);
        this.dragStartOffset = Float.NaN;
    }

    /**
     * Applies pinch gestures to the handler, limited to maxScale, and only when no drag or
     * animation is active.
     */
    private final class ScaleGestureDetectorCallback implements ScaleGestureDetector.OnScaleGestureListener {
        private final ZoomGestureHandler owner;

        ScaleGestureDetectorCallback(ZoomGestureHandler owner) {
            this.owner = owner;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Returning false while the view is dragged, flinging or animating lets the detector
            // keep accumulating the factor instead of applying it.
            if (this.owner.getDragOffset() > 0.0f || this.owner.isSnapping || this.owner.isScaleAnimating) {
                return false;
            }
            // The detector's factor is the change since the last handled event, so it multiplies
            // the current scale.
            float scale = this.owner.currentScale * (detector == null ? 1.0f : detector.getScaleFactor());

            Float fx;
            Float fy;

            if (detector == null) {
                fx = null;
            } else {
                fx = detector.getFocusX();
            }

            float focusX = fx == null ? this.owner.imageRect.centerX() : fx.floatValue();
            if (detector == null) {
                fy = null;
            } else {
                fy = detector.getFocusY();
            }

            float focusY = fy == null ? this.owner.imageRect.centerY() : fy.floatValue();
            Float scaleFactor = detector == null ? null : Float.valueOf(detector.getScaleFactor());
            // A factor of 1 means no change, so bounds are not recomputed.
            if (scaleFactor != null && scaleFactor.floatValue() == 1.0f) {
                return true;
            }

            // Only the upper limit is applied here; going below fit scale is allowed and is undone
            // on release by resetScale.
            this.owner.setScaleAt(Math.min(this.owner.maxScale, scale), focusX, focusY);

            return true;
        }
    }
}
