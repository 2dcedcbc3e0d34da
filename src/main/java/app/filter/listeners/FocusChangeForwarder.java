/*
 * Passes focus changes of a view to the focus listener held by the callback, which it casts to
 * FocusListenerHolder; the range row creates one of these for each input field.
 */
package app.filter.listeners;

import android.view.View;

public final class FocusChangeForwarder implements View.OnFocusChangeListener {
    public final FilterOptionsAdapter.OptionFocusCallback callback;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ((FocusListenerHolder) this.callback).focusListener.onFocusChange(view, hasFocus);
    }

    public FocusChangeForwarder(FilterOptionsAdapter.OptionFocusCallback callback) {
        this.callback = callback;
    }
}
