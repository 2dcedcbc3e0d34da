/*
 * Confirms a capacity change for an active tank from the dialog built in
 * SensorSettingsFragment.onPreferenceChange, which returned false to hold the value back.
 * Confirming clears the tank data, stores the chosen capacity and reloads the calibration entry.
 */
package app.settings.base;

import android.content.DialogInterface;

import de.galtario.supersense.util.preference.NumberPreference;

public final class CapacityConfirmListener implements DialogInterface.OnClickListener {
    public final SensorSettingsFragment fragment;
    public final int capacity;

    public CapacityConfirmListener(SensorSettingsFragment fragment, int capacity) {
        this.fragment = fragment;
        this.capacity = capacity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SensorSettingsFragment fragment = this.fragment;
        // The reset runs before the capacity is written so the new capacity is not wiped, and the
        // calibration entry is reloaded last so it shows the result of both.
        fragment.tankDataSource.reset();
        ((NumberPreference) fragment.requirePreference("pref_sensor_capacity"))
                .setNumber(capacity);
        fragment.updateCalibrationPreference();
    }
}
