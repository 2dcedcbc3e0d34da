/*
 * Handles the foreground permission result for the radar settings: the map of results goes to
 * PermissionUtils.allGranted, and only when that returns true is the foreground group recorded and
 * live mode retried.
 */
package app.settings.fragments;

import app.util.PermissionUtils;

import java.util.Map;
import java.util.Objects;

public final class ForegroundPermissionListener implements androidx.activity.result.ActivityResultCallback {
    public final RadarSettingsFragment fragment;

    public ForegroundPermissionListener(RadarSettingsFragment radarSettingsFragment) {
        this.fragment = radarSettingsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        RadarSettingsFragment fragment = this.fragment;
        Map map = (Map) obj;
        int i = RadarSettingsFragment.DEFAULT_FLAGS;
        Objects.requireNonNull(fragment);
        // When allGranted returns false nothing is recorded and this listener does not call
        // enableLiveModeIfReady.
        if (PermissionUtils.allGranted(map)) {
            fragment.pendingPermissionChecks.add(RadarSettingsFragment.PermissionGroup.ForegroundPermissions);
            fragment.enableLiveModeIfReady();
        }
    }
}
