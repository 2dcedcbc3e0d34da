/*
 * Seek bar value listener that only holds the settings fragment; fragment and owner point to the
 * same object.
 */
package app.settings.base;

import de.galtario.supersense.util.preference.SeekBarPreference;

public final class SeekBarChangeListener implements SeekBarPreference.ValueListener
{
    public final SensorSettingsFragment fragment;

    /** Alias of fragment. */
    public final SensorSettingsFragment owner;
    
    public SeekBarChangeListener(final SensorSettingsFragment fragment) {
        this.fragment = fragment;
        this.owner = this.fragment;
    }
}
