/*
 * Seek bar that switches between coarse and fine positioning within one drag. onTouchEvent drives
 * each gesture through startDrag, updateFromTouch and stopDrag, which share the velocity tracker,
 * the isTracking and isDragging flags and the anchor lastX. A fast move puts the thumb under the
 * finger and snaps it. A move no faster than the styled speed bound instead shifts the thumb from
 * the anchor by a reduced amount set by scaleFactor. Progress is written through a reflective
 * ProgressSetter so that it is reported as a user change.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import de.galtario.digicamper.R;

import com.google.common.collect.Range;

import app.main.AttrIds;
import app.radar.deeplink.RadarUtils;

import java.lang.reflect.Method;

public final class FineSeekBar extends AppCompatSeekBar
{
    public final ProgressSetter progressSetter;
    /**
     * Horizontal speeds, in pixels per second, at which a move counts as fine; the upper bound
     * comes from styled attribute index 1 and is at least 0.001.
     */
    public final Range<Float> sliderValue;
    /**
     * Finger pixels per progress unit in fine mode, taken from attribute index 0 and never below
     * 1.
     */
    public final float stepSize;
    /**
     * Multiplier for finger movement in fine mode; it is 0 while the track has no width or the
     * range is empty, which pins fine moves at the anchor.
     */
    public float scaleFactor;
    /**
     * Set while a gesture has notified the listener and holds a live velocity tracker; isDragging
     * additionally marks a drag begun by startDrag, the only state in which fine mode applies.
     */
    public boolean isTracking;
    public int touchSlop;
    public SeekBar.OnSeekBarChangeListener seekListener;
    public VelocityTracker velocityTracker;
    public boolean isDragging;
    public float downX;
    /**
     * Anchor x in track pixels, with left padding removed, set by the last coarse move; fine moves
     * measure from it, and a finished drag clears it.
     */
    public Float lastX;
    
    public FineSeekBar(final Context context, final AttributeSet set) {
        super(context, set, R.attr.fineSeekBarStyle);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.progressSetter = (Build.VERSION.SDK_INT >= 24 ? new ReflectiveProgressSetter() : new LegacyProgressSetter());
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, AttrIds.PAIR_ATTRS, R.attr.fineSeekBarStyle, 0);
        this.stepSize = Math.max(1.0f, obtainStyledAttributes.getFloat(0, 0.0f));
        this.sliderValue = Range.closed(0.0f, Math.max(0.001f, obtainStyledAttributes.getFloat(1, 0.0f)));
        obtainStyledAttributes.recycle();
        // Before layout the width is 0, so this yields 0; onSizeChanged recomputes it later.
        this.recalculateScale();
    }
    
    /**
     * Clamps the track fraction to 0..1 and spreads it linearly from the RadarUtils.getProgressMin
     * value up to getMax; with bounds 0 and 200, a fraction of 0.25 gives 50 and 1.3 gives 200.
     */
    public final float toProgress(float min) {
        min = Math.min(1.0f, Math.max(0.0f, min));
        final float progressMin = RadarUtils.getProgressMin(this);
        return (this.getMax() - progressMin) * (min - 0.0f) / 1.0f + progressMin;
    }
    
    /**
     * Chosen so that one finger pixel in fine mode moves progress by 1/stepSize units. For
     * example, a 200 px track over a range of 1000 with stepSize 1 gives 0.2, so a 10 px move
     * shifts the thumb 2 px, which is 10 units. The 0.99 cap keeps fine moves slower than the
     * finger on wide tracks or short ranges.
     */
    public final void recalculateScale() {
        final float n = this.getMax() - RadarUtils.getProgressMin(this);
        final float n2 = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        if (n2 <= 0.0f || n <= 0.0f) {
            this.scaleFactor = 0.0f;
        }
        else {
            this.scaleFactor = Math.min(0.99f, n2 / n / this.stepSize);
        }
    }
    
    /**
     * The velocity tracker must exist before updateFromTouch runs, and isDragging is set only
     * after that first update, so the first position is placed coarsely and becomes the anchor.
     */
    public final void startDrag(final MotionEvent motionEvent) {
        this.setPressed(true);
        if (this.getThumb() != null) {
            this.invalidate(this.getThumb().getBounds());
        }
        this.isTracking = true;
        this.velocityTracker = VelocityTracker.obtain();
        if (this.seekListener != null) {
            this.seekListener.onStartTrackingTouch((SeekBar)this);
        }
        this.updateFromTouch(motionEvent);
        if (this.getParent() != null) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        this.isDragging = true;
    }
    
    public final void stopDrag() {
        this.isTracking = false;
        this.velocityTracker.recycle();
        this.velocityTracker = null;
        if (this.seekListener != null) {
            this.seekListener.onStopTrackingTouch((SeekBar)this);
        }
    }
    
    /**
     * Velocity units of 1000 give pixels per second. Fine mode needs an anchor, an active drag,
     * and either a speed inside sliderValue or an UP event, so lifting the finger never causes a
     * final coarse jump. Otherwise the finger position is used directly and becomes the new
     * anchor.
     */
    public final void updateFromTouch(final MotionEvent motionEvent) {
        this.velocityTracker.addMovement(motionEvent);
        this.velocityTracker.computeCurrentVelocity(1000);
        final float xVelocity = this.velocityTracker.getXVelocity();
        final float x = motionEvent.getX() - this.getPaddingLeft();
        final float n2 = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        final float speed = Math.abs(xVelocity);
        float progress;
        if (this.lastX != null && this.isDragging && (motionEvent.getAction() == 1 || this.sliderValue.contains(speed))) {
            // Slow drag: move relative to the anchor, scaled down for fine control
            final float delta = x - this.lastX;
            final float anchor = this.lastX;
            // The anchor stays put here, so successive slow moves measure the total offset from
            // where the last coarse move left the thumb.
            progress = this.toProgress((delta * this.scaleFactor + anchor) / n2);
        }
        else {
            final float fraction = x / n2;
            this.lastX = x;
            progress = this.toProgress(fraction);
            // Snap coarse moves to steps of one hundredth of the range
            final int step = (int)((this.getMax() - RadarUtils.getProgressMin(this)) / 100.0f);
            if (step > 1) {
                final int rounded = Math.round(progress);
                final int remainder = rounded % step;
                progress = (remainder > step / 2 ? rounded + step : rounded) - remainder;
            }
        }
        final int round = Math.round(progress);
        final float x2 = motionEvent.getX();
        final float y = motionEvent.getY();
        final Drawable background = this.getBackground();
        if (background != null) {
            background.setHotspot(x2, y);
        }
        // Passing fromUser as true makes the listener see a user change; animate is false.
        this.progressSetter.setProgressFromTouch((ProgressBar)this, round, true, false);
    }
    
    @Override
    public void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        super.onSizeChanged(n, n2, n3, n4);
        this.recalculateScale();
    }
    
    @Override
    @SuppressLint({ "ClickableViewAccessibility" })
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        if (!this.isEnabled()) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case 2: {
                if (this.isTracking) {
                    this.updateFromTouch(motionEvent);
                }
                else if (Math.abs(motionEvent.getX() - this.downX) > this.touchSlop) {
                    this.startDrag(motionEvent);
                }
                break;
            }
            case 1: {
                // An UP with no drag running is a tap: a full start, update and stop cycle jumps
                // the thumb to the tapped spot, placed coarsely because isDragging is false.
                if (!this.isTracking) {
                    this.isTracking = true;
                    this.velocityTracker = VelocityTracker.obtain();
                    if (this.seekListener != null) {
                        this.seekListener.onStartTrackingTouch((SeekBar)this);
                    }
                    this.updateFromTouch(motionEvent);
                    this.stopDrag();
                    this.invalidate();
                }
                else {
                    this.updateFromTouch(motionEvent);
                    this.stopDrag();
                    this.setPressed(false);
                    this.isDragging = false;
                    this.lastX = null;
                    this.invalidate();
                }
                break;
            }
            case 0: {
                // If any ancestor delays its children's pressed state, DOWN only records downX,
                // and the drag starts on a move that exceeds touchSlop horizontally; vertical
                // movement alone never starts it.
                ViewParent viewParent = this.getParent();
                boolean b = false;
                while (viewParent instanceof ViewGroup) {
                    if (((ViewGroup)viewParent).shouldDelayChildPressedState()) {
                        b = true;
                        break;
                    }
                    viewParent = viewParent.getParent();
                }
                if (b) {
                    this.downX = motionEvent.getX();
                    break;
                }
                this.startDrag(motionEvent);
                break;
            }
            case 3: {
                if (!this.isTracking) {
                    this.invalidate();
                    break;
                }
                this.stopDrag();
                this.setPressed(false);
                this.isDragging = false;
                this.lastX = null;
                this.invalidate();
                break;
            }
        }
        return true;
    }
    
    @Override
    public synchronized void setMax(final int max) {
        super.setMax(max);
        this.recalculateScale();
    }
    
    @Override
    public void setOnSeekBarChangeListener(final SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        super.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // Kept here as well because the drag code calls onStartTrackingTouch and
        // onStopTrackingTouch itself.
        this.seekListener = onSeekBarChangeListener;
    }
    
    public interface ProgressSetter
    {
        boolean setProgressFromTouch(final ProgressBar progressBar, final int progress, final boolean fromUser, final boolean animate);
    }
    
    @SuppressLint({ "DiscouragedPrivateApi" })
    @TargetApi(24)
    public static class ReflectiveProgressSetter implements ProgressSetter
    {
        public final Method setProgressMethod;
        
        // Looks up the non-public three-argument ProgressBar.setProgressInternal once; a missing
        // method fails construction with a RuntimeException, and so does any failed call later.
        public ReflectiveProgressSetter() {
            try {
                (this.setProgressMethod = ProgressBar.class.getDeclaredMethod("setProgressInternal", Integer.TYPE, Boolean.TYPE, Boolean.TYPE)).setAccessible(true);
            }
            catch (NoSuchMethodException ex) {
                throw new RuntimeException(ex);
            }
        }
        
        @Override
        public boolean setProgressFromTouch(final ProgressBar progressBar, final int n, final boolean b, final boolean b2) {
            try {
                return (boolean)this.setProgressMethod.invoke(progressBar, n, b, b2);
            }
            catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
    }
    
    @SuppressLint({ "DiscouragedPrivateApi" })
    @TargetApi(16)
    public static class LegacyProgressSetter implements ProgressSetter
    {
        public final Method setProgressMethod;
        
        // Uses the two-argument setProgress, which takes no animate flag, so that argument is
        // dropped.
        public LegacyProgressSetter() {
            try {
                (this.setProgressMethod = ProgressBar.class.getDeclaredMethod("setProgress", Integer.TYPE, Boolean.TYPE)).setAccessible(true);
            }
            catch (NoSuchMethodException ex) {
                throw new RuntimeException(ex);
            }
        }
        
        @Override
        public boolean setProgressFromTouch(final ProgressBar progressBar, final int n, final boolean b, final boolean b2) {
            try {
                final Object invoke = this.setProgressMethod.invoke(progressBar, n, b);
                // A non-Boolean result, such as null from a void method, counts as success.
                if (invoke instanceof Boolean) {
                    return (boolean)invoke;
                }
                return true;
            }
            catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}
