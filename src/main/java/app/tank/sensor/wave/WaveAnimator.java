package app.tank.sensor.wave;

import android.animation.ValueAnimator;
import android.os.SystemClock;

/**
 * Drives the wave of a WaveView: while its animation runs, the listener is told the time of every
 * frame.
 */
public final class WaveAnimator {

    public interface Listener {
        void onFrame(long time);
    }

    public Listener listener;
    /** The time of the last frame handed to the listener (0 before the first). */
    public long lastFrameTime;
    public final ValueAnimator animation;

    public WaveAnimator() {
        animation = ValueAnimator.ofFloat(0f, 1f);
        animation.setDuration(1000L);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                final long time = SystemClock.uptimeMillis();
                final Listener current = listener;
                if (current != null) {
                    current.onFrame(time);
                }
                lastFrameTime = time;
            }
        });
    }
}
