/*
 * Runnable that attaches the preference's selection listener to a spinner. The field is read when
 * run executes, not at construction, so it must be set by then.
 */
package app.dialog;

import android.widget.Spinner;

import de.galtario.supersense.util.preference.ImageSpinnerPreference;

public final class SpinnerListenerSetter implements Runnable
{
    public final ImageSpinnerPreference preference;
    public final Spinner spinner;
    
    public SpinnerListenerSetter(final ImageSpinnerPreference preference, final Spinner spinner) {
        this.preference = preference;
        this.spinner = spinner;
    }
    
    @Override
    public final void run() {
        this.spinner.setOnItemSelectedListener(this.preference.selectionListener);
    }
}
