/*
 * Wraps a two-argument consumer and passes a call on only once delayMillis have passed since the
 * last accepted call; earlier calls are logged and dropped.
 */
package app.ui.util;

import android.os.SystemClock;

import java.util.function.BiConsumer;

public final class DebounceConsumer implements BiConsumer {
    public final BiConsumer consumer;
    public final long delayMillis;
    public long lastTime;

    public DebounceConsumer(long delayMillis, BiConsumer consumer) {
        this.delayMillis = delayMillis;
        this.consumer = consumer;
        this.lastTime = 0;
    }

    @Override
    public void accept(Object o, Object o2) {
        final long now = SystemClock.elapsedRealtime();
        // The window counts from the last accepted call, not the last attempt. For example, with a
        // 300 ms delay and lastTime 2000, a call at 2299 is dropped.
        if (lastTime + delayMillis > now) {
            timber.log.Timber.tag("views").v("Early or double event is detected for %s and %s", o, o2);
            return;
        }
        lastTime = now;
        this.consumer.accept(o, o2);
    }
}
