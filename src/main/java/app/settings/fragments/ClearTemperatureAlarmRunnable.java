/*
 * Posted after the temperature unit changes; passes the temperature alarm key to the fragment's
 * scrollToPreferences.
 */
package app.settings.fragments;

public final class ClearTemperatureAlarmRunnable implements Runnable {
    public final TpmsSettingsFragment fragment;

    public ClearTemperatureAlarmRunnable(TpmsSettingsFragment tpmsSettingsFragment) {
        this.fragment = tpmsSettingsFragment;
    }

    @Override
    public final void run() {
        this.fragment.scrollToPreferences("pref_tpms_temperature_alarm");
    }
}
