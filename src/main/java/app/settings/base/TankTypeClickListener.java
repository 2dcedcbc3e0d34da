/*
 * Dialog button listener that converts the captured value with String.valueOf and writes it into
 * the pref_sensor_tanktype list preference. The button index is not read, and a missing preference
 * throws from requirePreference.
 */
package app.settings.base;

import android.content.DialogInterface;

import androidx.preference.ListPreference;

public final class TankTypeClickListener implements DialogInterface.OnClickListener
{
    public final SensorSettingsFragment fragment;
    public final Object value;
    
    public TankTypeClickListener(final SensorSettingsFragment fragment, final Object value) {
        this.fragment = fragment;
        this.value = value;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final SensorSettingsBaseFragment fragment = this.fragment;
        final Object value = this.value;
        ((ListPreference) fragment.requirePreference("pref_sensor_tanktype")).setValue(String.valueOf(value));
    }
}
