/*
 * Wraps a View focus listener so it can be handed over as the adapter's OptionFocusCallback; it
 * stores only the reference.
 */
package app.filter.listeners;

import android.view.View;

public final class FocusListenerHolder implements FilterOptionsAdapter.OptionFocusCallback {
    public final View.OnFocusChangeListener focusListener;

    public FocusListenerHolder(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }
}
