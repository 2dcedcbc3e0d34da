/*
 * Commits a spinner choice when the spinner loses focus rather than on each selection. The new
 * position is written to selectedIndex and offered to the change listener as values[position], so
 * values needs an entry for every spinner position. Focus gain and views that are not a Spinner
 * are ignored.
 */
package app.dialog;

import android.view.View;
import android.widget.Spinner;

import de.galtario.supersense.util.preference.ImageSpinnerPreference;

public class SpinnerSelectionListener implements ImageSpinnerPreference.ItemFocusListener
{
    public final ImageSpinnerPreference preference;
    
    public SpinnerSelectionListener(final ImageSpinnerPreference preference) {
        this.preference = preference;
    }
    
    @Override
    public void onFocusGained(final View view) {
    }
    
    @Override
    public void onFocusLost(final View view) {
        if (view instanceof Spinner) {
            // Remembered so that a refused choice can be rolled back.
            final int previous = this.preference.selectedIndex;
            this.preference.selectedIndex = ((Spinner)view).getSelectedItemPosition();
            // persistString and notifyChanged run only when the change listener accepts the newly
            // selected value.
            if (this.preference.callChangeListener(this.preference.values[this.preference.selectedIndex])) {
                this.preference.persistString(this.preference.values[this.preference.selectedIndex]);
                this.preference.notifyChanged();
            } else {
                // A refused value leaves the stored one selected.
                this.preference.selectedIndex = previous;
                ((Spinner) view).setSelection(previous);
            }
        }
    }
}
