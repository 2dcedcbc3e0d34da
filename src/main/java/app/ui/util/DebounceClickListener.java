/*
 * Wraps a click listener and forwards a click only once delayMillis have passed since the last
 * forwarded click; clicks that come sooner are logged and dropped.
 */
package app.ui.util;

import android.os.SystemClock;
import android.view.View;

public final class DebounceClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final long delayMillis;
    public long lastClickTime;

    public DebounceClickListener(long delayMillis, View.OnClickListener listener) {
        this.delayMillis = delayMillis;
        this.listener = listener;
        this.lastClickTime = 0;
    }

    @Override
    public void onClick(View v) {
        final long now = SystemClock.elapsedRealtime();
        // Dropped clicks leave lastClickTime unchanged. For example, with a 500 ms delay and a
        // last click at 1000, a click at 1400 is dropped and one at 1500 passes.
        if (lastClickTime + delayMillis > now) {
            timber.log.Timber.tag("views").v("Early or double event is detected for %s", v);
            return;
        }
        lastClickTime = now;
        this.listener.onClick(v);
    }
}
