// Stand-in for the range seek bar library (l.a.a.a.a in the shrunk code; guessed as
// it.sephiroth.android.library.rangeseekbar, not identified for sure and not served): a bar with a
// start and an end thumb on 0..max, moved by touch in steps of the step size.
package it.sephiroth.android.library.rangeseekbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    /** Told when a drag starts, while it moves and when it ends, with the current bounds. */
    public interface OnRangeSeekBarChangeListener {
        void onRangeChangeStart(RangeSeekBar bar, Number start, Number end);

        void onRangeChanged(RangeSeekBar bar, Number start, Number end);

        void onRangeChangeFinished(RangeSeekBar bar, Number start, Number end);
    }

    private int max = 100;
    private int stepSize = 1;
    private int progressStart;
    private int progressEnd;
    private boolean draggingStart;
    private Drawable progressDrawable;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(0, max);
        setProgress(progressStart, progressEnd);
    }

    public void setStepSize(int stepSize) {
        this.stepSize = Math.max(1, stepSize);
        setProgress(progressStart, progressEnd);
    }

    public int getProgressStart() {
        return progressStart;
    }

    public int getProgressEnd() {
        return progressEnd;
    }

    /** Keeps 0 <= start <= end <= max. */
    public void setProgress(int start, int end) {
        int e = Math.max(0, Math.min(end, max));
        int s = Math.max(0, Math.min(start, e));
        if (s != progressStart || e != progressEnd) {
            progressStart = s;
            progressEnd = e;
            invalidate();
        }
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public Drawable getProgressDrawable() {
        return progressDrawable;
    }

    /**
     * The drawable is only stored and handed back: with no onDraw override this bar paints nothing
     * but its View background, whereas the library draws the track and thumbs.
     */
    public void setProgressDrawable(Drawable progressDrawable) {
        this.progressDrawable = progressDrawable;
        invalidate();
    }

    private int valueAt(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return 0;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / width));
        int value = Math.round(fraction * max);
        return Math.round(value / (float) stepSize) * stepSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingStart = Math.abs(value - progressStart) <= Math.abs(value - progressEnd) && value <= progressEnd;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onRangeChangeStart(this, progressStart, progressEnd);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(value);
                if (listener != null) {
                    listener.onRangeChangeFinished(this, progressStart, progressEnd);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(int value) {
        int oldStart = progressStart;
        int oldEnd = progressEnd;
        if (draggingStart) {
            setProgress(Math.min(value, progressEnd), progressEnd);
        } else {
            setProgress(progressStart, Math.max(value, progressStart));
        }
        if (listener != null && (oldStart != progressStart || oldEnd != progressEnd)) {
            listener.onRangeChanged(this, progressStart, progressEnd);
        }
    }
}
