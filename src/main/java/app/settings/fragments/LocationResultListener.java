/*
 * Receives an ActivityResult for the radar settings fragment; only a result code of -1 records the
 * location services group as checked and calls enableLiveModeIfReady.
 */
package app.settings.fragments;

import java.util.Objects;

public final class LocationResultListener implements androidx.activity.result.ActivityResultCallback {
    public final RadarSettingsFragment fragment;

    public LocationResultListener(RadarSettingsFragment radarSettingsFragment) {
        this.fragment = radarSettingsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        RadarSettingsFragment fragment = this.fragment;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        int i = RadarSettingsFragment.DEFAULT_FLAGS;
        Objects.requireNonNull(fragment);
        // Any other result code leaves the pending checks unchanged and does not retry live mode.
        if (result.getResultCode() == -1) {
            fragment.pendingPermissionChecks.add(RadarSettingsFragment.PermissionGroup.LocationServices);
            fragment.enableLiveModeIfReady();
        }
    }
}
