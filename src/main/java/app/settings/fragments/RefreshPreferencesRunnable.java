/*
 * Posted after the vehicle type changes, it brings the TPMS screen in line with the new type. It
 * first sets the trailer switch for types that have a fixed value, then lets the fragment
 * recompute which rows are visible. Next it loads the general interval and the per-axis intervals
 * stored for the new type into the current intervals, choosing the axes by type. Finally each of
 * the six range sliders runs loadInitialValue.
 */
package app.settings.fragments;

import androidx.preference.SwitchPreference;

import de.galtario.supersense.util.preference.RangeSeekBarPreference;

import app.tank.sensor.SettingsStore;

import java.util.Arrays;

public final class RefreshPreferencesRunnable implements Runnable {
    public final TpmsSettingsFragment fragment;

    public RefreshPreferencesRunnable(TpmsSettingsFragment tpmsSettingsFragment) {
        this.fragment = tpmsSettingsFragment;
    }

    @Override
    public final void run() {
        TpmsSettingsFragment tpmsSettingsFragment = this.fragment;
        // Types 0 and 1 force the trailer switch off and type 5 forces it on; other types keep the
        // current choice. These are the same types for which updateVisibility hides the trailer
        // switch, so the hidden switch still carries a set value.
        switch (((SettingsStore) tpmsSettingsFragment.tpmsController).getVehicleType()) {
            case 0:
            case 1:
                ((SwitchPreference) tpmsSettingsFragment.requirePreference("pref_activate_trailer")).setChecked(false);
                break;
            case 5:
                ((SwitchPreference) tpmsSettingsFragment.requirePreference("pref_activate_trailer")).setChecked(true);
                break;
        }
        tpmsSettingsFragment.updateVisibility();
        int vehicleType = ((SettingsStore) tpmsSettingsFragment.tpmsController).getVehicleType();
        SettingsStore settingsStore = (SettingsStore) tpmsSettingsFragment.tpmsController;
        // The general interval is replaced with the one stored for the new type, before any
        // per-axis copy.
        settingsStore.saveGeneralPressureInterval(settingsStore.getPressureIntervalForVehicle(vehicleType));
        // The axes loaded per type match the modes applyAxisMode accepts: types 0 and 1 use car
        // axes 1 and 2, types 2 and 3 add trailer axes 4 and 5, type 4 uses all five, and type 5
        // only the trailer axes. Any other type loads no axis.
        switch (vehicleType) {
            case 0:
            case 1: {
                SettingsStore settingsStore2 = (SettingsStore) tpmsSettingsFragment.tpmsController;
                settingsStore2.saveAxisPressureInterval(1, settingsStore2.getVehicleAxisPressureInterval(vehicleType, 1));
                SettingsStore settingsStore3 = (SettingsStore) tpmsSettingsFragment.tpmsController;
                settingsStore3.saveAxisPressureInterval(2, settingsStore3.getVehicleAxisPressureInterval(vehicleType, 2));
                break;
            }
            // Axis 3 is skipped here; modes 4 and 5 are the two trailer axis sliders.
            case 2:
            case 3: {
                SettingsStore settingsStore4 = (SettingsStore) tpmsSettingsFragment.tpmsController;
                settingsStore4.saveAxisPressureInterval(1, settingsStore4.getVehicleAxisPressureInterval(vehicleType, 1));
                SettingsStore settingsStore5 = (SettingsStore) tpmsSettingsFragment.tpmsController;
                settingsStore5.saveAxisPressureInterval(2, settingsStore5.getVehicleAxisPressureInterval(vehicleType, 2));
                SettingsStore settingsStore9 = (SettingsStore) tpmsSettingsFragment.tpmsController;
                settingsStore9.saveAxisPressureInterval(4, settingsStore9.getVehicleAxisPressureInterval(vehicleType, 4));
                SettingsStore settingsStore10 = (SettingsStore) tpmsSettingsFragment.tpmsController;
                settingsStore10.saveAxisPressureInterval(5, settingsStore10.getVehicleAxisPressureInterval(vehicleType, 5));
                break;
            }
            // Only type 4 loads car axis 3, the one type for which updateVisibility shows that
            // slider.
            case 4: {
                SettingsStore settingsStore6 = (SettingsStore) tpmsSettingsFragment.tpmsController;
                settingsStore6.saveAxisPressureInterval(1, settingsStore6.getVehicleAxisPressureInterval(vehicleType, 1));
                SettingsStore settingsStore7 = (SettingsStore) tpmsSettingsFragment.tpmsController;
                settingsStore7.saveAxisPressureInterval(2, settingsStore7.getVehicleAxisPressureInterval(vehicleType, 2));
                SettingsStore settingsStore8 = (SettingsStore) tpmsSettingsFragment.tpmsController;
                settingsStore8.saveAxisPressureInterval(3, settingsStore8.getVehicleAxisPressureInterval(vehicleType, 3));
                SettingsStore settingsStore9 = (SettingsStore) tpmsSettingsFragment.tpmsController;
                settingsStore9.saveAxisPressureInterval(4, settingsStore9.getVehicleAxisPressureInterval(vehicleType, 4));
                SettingsStore settingsStore10 = (SettingsStore) tpmsSettingsFragment.tpmsController;
                settingsStore10.saveAxisPressureInterval(5, settingsStore10.getVehicleAxisPressureInterval(vehicleType, 5));
                break;
            }
            // Type 5 skips car axes 1 and 2, which updateVisibility also hides for it.
            case 5: {
                SettingsStore settingsStore9 = (SettingsStore) tpmsSettingsFragment.tpmsController;
                settingsStore9.saveAxisPressureInterval(4, settingsStore9.getVehicleAxisPressureInterval(vehicleType, 4));
                SettingsStore settingsStore10 = (SettingsStore) tpmsSettingsFragment.tpmsController;
                settingsStore10.saveAxisPressureInterval(5, settingsStore10.getVehicleAxisPressureInterval(vehicleType, 5));
                break;
            }
        }
        // Same six keys in the same order as in onCreatePreferences and
        // ApplyPressureIntervalsRunnable; a key added there must be added here too. Each key must
        // resolve to a RangeSeekBarPreference, or the cast throws ClassCastException.
        for (String str : Arrays.asList("pref_tpms_general_axis_pressure_interval", "pref_tpms_car_axis_1_pressure_interval", "pref_tpms_car_axis_2_pressure_interval", "pref_tpms_car_axis_3_pressure_interval", "pref_trailer_axis_1_pressure_interval", "pref_trailer_axis_2_pressure_interval")) {
            RangeSeekBarPreference rangeSeekBarPreference = (RangeSeekBarPreference) tpmsSettingsFragment.requirePreference(str);
            if (rangeSeekBarPreference.getPreferenceDataStore() == null && rangeSeekBarPreference.shouldPersist()) {
                rangeSeekBarPreference.getSharedPreferences().contains(rangeSeekBarPreference.getKey());
            }
            // Runs only after every save above, so whatever value the slider loads comes after the
            // new type's intervals were written.
            rangeSeekBarPreference.loadInitialValue(null);
        }
    }
}
