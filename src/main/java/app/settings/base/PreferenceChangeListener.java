/*
 * Forwards preference changes to a SensorSettingsBaseFragment but first drops list selections that
 * equal the current value. Returning false from onPreferenceChange tells the preference framework
 * not to store the value.
 */
package app.settings.base;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import java.util.Objects;

public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final SensorSettingsBaseFragment settingsFragment;

    public PreferenceChangeListener(SensorSettingsBaseFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    // An unchanged list selection is rejected without notifying the fragment
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SensorSettingsBaseFragment fragment = this.settingsFragment;
        // For list preferences newValue is cast to String. Picking the entry that is already
        // selected, e.g. "2" again, returns false and never calls the fragment.
        return preference instanceof ListPreference
                && Objects.equals(((ListPreference) preference).getValue(), (String) newValue)
                ? false : fragment.onPreferenceChange(preference, newValue);
    }
}
