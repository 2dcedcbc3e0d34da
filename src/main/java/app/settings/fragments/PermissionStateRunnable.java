/*
 * Brings the location service component in line with the stored setting: when the settings
 * repository reports it enabled, the device registry prepares LocationServiceLauncher, otherwise
 * it stops it.
 */
package app.settings.fragments;

import app.component.ComponentRegistry;
import app.websocket.LocationServiceLauncher;

public final class PermissionStateRunnable implements Runnable {
    public final RadarSettingsFragment fragment;

    public PermissionStateRunnable(RadarSettingsFragment radarSettingsFragment) {
        this.fragment = radarSettingsFragment;
    }

    @Override
    public final void run() {
        RadarSettingsFragment fragment = this.fragment;
        boolean enabled = fragment.settingsRepository.isLocationServiceEnabled();
        ComponentRegistry registry = fragment.deviceRepository;
        // The setting is read again on each run, so the component follows the latest stored value.
        if (enabled) {
            registry.prepare(LocationServiceLauncher.class);
        } else {
            registry.stop(LocationServiceLauncher.class);
        }
    }
}
