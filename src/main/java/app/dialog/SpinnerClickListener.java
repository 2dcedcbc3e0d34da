/*
 * Makes a click on the preference open its spinner by simulating a click on the spinner; while the
 * preference has no spinner, the click does nothing.
 */
package app.dialog;

import android.view.View;
import android.widget.Spinner;

import de.galtario.supersense.util.preference.ImageSpinnerPreference;

public final class SpinnerClickListener implements View.OnClickListener
{
    public final ImageSpinnerPreference preference;
    
    public SpinnerClickListener(final ImageSpinnerPreference preference) {
        this.preference = preference;
    }
    
    @Override
    public final void onClick(final View view) {
        final Spinner spinner = this.preference.spinner;
        if (spinner != null) {
            spinner.performClick();
        }
    }
}
