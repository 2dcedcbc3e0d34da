package app.settings.fragments;

import java.util.Objects;

public final class LocationResultListener implements b.a.e.b_2 {
    public final RadarSettingsFragment fragment;

    public LocationResultListener(RadarSettingsFragment radarSettingsFragment) {
        this.fragment = radarSettingsFragment;
    }

    @Override
    public final void a(Object obj) {
        RadarSettingsFragment fragment = this.fragment;
        b.a.e.a_2 result = (b.a.e.a_2) obj;
        int i = RadarSettingsFragment.DEFAULT_FLAGS;
        Objects.requireNonNull(fragment);
        // LocationServices is added and live mode retried only when j is -1. Any other value
        // leaves pendingPermissionChecks unchanged.
        if (result.j == -1) {
            fragment.pendingPermissionChecks.add(RadarSettingsFragment.PermissionGroup.LocationServices);
            fragment.enableLiveModeIfReady();
        }
    }
}
