/*
 * One shared, stateless listener that, on focus gain, hides the keyboard and posts showDropDown so
 * the suggestion list opens.
 */
package app.ui.addplace;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.radar.deeplink.RadarUtils;

public final class DropdownFocusListener implements View.OnFocusChangeListener {
    public static final DropdownFocusListener INSTANCE = new DropdownFocusListener();

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            RadarUtils.hideKeyboard(view);
            // There is no type check here: attaching this listener to any view other than an
            // AutoCompleteTextView throws ClassCastException.
            AutoCompleteTextView textView = (AutoCompleteTextView) view;
            view.post(() -> textView.showDropDown());
        }
    }
}
