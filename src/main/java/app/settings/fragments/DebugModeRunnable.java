/*
 * Sets the visibility of the debug mode preference on the main settings screen from the debug flag
 * in the settings store.
 */
package app.settings.fragments;

import app.tank.sensor.SettingsStore;

public final class DebugModeRunnable implements Runnable {
    public final MainScreenSettingsFragment fragment;

    public DebugModeRunnable(MainScreenSettingsFragment mainScreenSettingsFragment) {
        this.fragment = mainScreenSettingsFragment;
    }

    @Override
    public final void run() {
        MainScreenSettingsFragment fragment = this.fragment;
        int i = MainScreenSettingsFragment.DEFAULT_FLAGS;
        // The flag is read on every run, so posting this again makes the row follow a changed
        // flag.
        fragment.requirePreference("pref_debug_mode_enabled").setVisible(((SettingsStore) fragment.debugSettings).isDebugMode());
    }
}
