/*
 * When the keyboard's Done action (code 6) fires, parses the field text as an int and applies it
 * to the preference. Empty, non-numeric or out-of-int-range text, or an exception thrown by
 * applyValue itself, applies 0 instead, so "12a" becomes 0. The method returns false, leaving the
 * event unconsumed for default handling.
 */
package app.dialog;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import de.galtario.supersense.util.preference.NumberPreference;

public class NumberEditorActionListener implements TextView.OnEditorActionListener
{
    public final NumberPreference preference;
    
    public NumberEditorActionListener(final NumberPreference preference) {
        this.preference = preference;
    }
    
    @Override
    public boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        if (n == 6) {
            final CharSequence text = textView.getText();
            Log.d("NumberPreference", "Trying to apply value: " + text);
            boolean applied = false;
            try {
                this.preference.applyValue(Integer.parseInt(text.toString()));
                applied = true;
            }
            catch (Exception ex) {
                // Invalid input falls back to zero below
            }
            if (!applied) {
                this.preference.applyValue(0);
            }
        }
        return false;
    }
}
