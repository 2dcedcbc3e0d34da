/*
 * Wraps a plain focus listener as an OnOptionFocusListener; ForwardingFocusListener unwraps it
 * again to deliver focus events.
 */
package app.ui.addplace;

import android.view.View;

public final class FocusListenerHolder implements OptionsAdapter.OnOptionFocusListener {
    public final View.OnFocusChangeListener listener;

    public FocusListenerHolder(View.OnFocusChangeListener onFocusChangeListener) {
        this.listener = onFocusChangeListener;
    }
}
