/*
 * Posted after the pressure unit changes; passes all six range slider keys to scrollToPreferences.
 * The key list must stay in step with the one in onCreatePreferences and
 * RefreshPreferencesRunnable.
 */
package app.settings.fragments;

public final class ApplyPressureIntervalsRunnable implements Runnable {
    public final TpmsSettingsFragment fragment;

    public ApplyPressureIntervalsRunnable(TpmsSettingsFragment tpmsSettingsFragment) {
        this.fragment = tpmsSettingsFragment;
    }

    @Override
    public final void run() {
        fragment.scrollToPreferences("pref_tpms_general_axis_pressure_interval", "pref_tpms_car_axis_1_pressure_interval", "pref_tpms_car_axis_2_pressure_interval", "pref_tpms_car_axis_3_pressure_interval", "pref_trailer_axis_1_pressure_interval", "pref_trailer_axis_2_pressure_interval");
    }
}
