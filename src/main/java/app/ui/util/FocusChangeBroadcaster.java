package app.ui.util;

import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A {@link android.view.View.OnFocusChangeListener} that allows multiple
 * listeners to be attached.
 */
public final class FocusChangeBroadcaster implements View.OnFocusChangeListener {
    /**
     * A copy-on-write list lets listeners be added or removed during dispatch. Each dispatch
     * iterates a snapshot.
     */
    public final List<View.OnFocusChangeListener> listeners = new CopyOnWriteArrayList<>();

    public FocusChangeBroadcaster() {
    }

    /** The form the filter screen calls; the argument is an unused marker and may be null. */
    public FocusChangeBroadcaster(Object unused) {
        this();
    }

    @Override
    public void onFocusChange(View v, boolean focused) {
        for (final View.OnFocusChangeListener listener : listeners) {
            listener.onFocusChange(v, focused);
        }
    }
}
