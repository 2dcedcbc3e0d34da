/*
 * Passes each focus change on to the focus listener held inside an OnOptionFocusListener.
 */
package app.ui.addplace;

import android.view.View;

public final class ForwardingFocusListener implements View.OnFocusChangeListener {
    /**
     * The delegate must be a FocusListenerHolder, because onFocusChange casts it; any other
     * implementation throws ClassCastException.
     */
    public final OptionsAdapter.OnOptionFocusListener delegate;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        ((FocusListenerHolder) this.delegate).listener.onFocusChange(view, z);
    }

    public ForwardingFocusListener(OptionsAdapter.OnOptionFocusListener onOptionFocusListener) {
        this.delegate = onOptionFocusListener;
    }
}
