/*
 * On gaining focus, hides the keyboard and, when the view is an AutoCompleteTextView, opens its
 * suggestion list.
 */
package app.ui.addplace;

import android.view.View;
import android.widget.AutoCompleteTextView;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

import app.radar.deeplink.RadarUtils;

public final class AutoCompleteFocusListener implements View.OnFocusChangeListener {
    public final AddPlaceFragment fragment;

    public AutoCompleteFocusListener(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Losing focus does nothing; views of any other type only get the keyboard hidden.
        if (z) {
            RadarUtils.hideKeyboard(view);
            if (view instanceof AutoCompleteTextView) {
                AutoCompleteTextView textView = (AutoCompleteTextView) view;
                // Posting defers showDropDown to a later pass of the view's message queue instead
                // of running it inside the focus callback.
                view.post(() -> textView.showDropDown());
            }
        }
    }
}
