/*
 * Click listener that calls showTaraResetDialog(true) on the settings fragment and returns true to
 * mark the click as handled.
 */
package app.settings.base;

import androidx.preference.Preference;

public final class ShowDialogPreferenceListener implements Preference.OnPreferenceClickListener
{
    public final SensorSettingsFragment fragment;
    
    public ShowDialogPreferenceListener(final SensorSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        this.fragment.showTaraResetDialog(true);
        return true;
    }
}
