/*
 * Receives a permission result for the radar settings, records the background permission group in
 * the fragment's pending checks and then calls enableLiveModeIfReady.
 */
package app.settings.fragments;

import java.util.Map;

public final class BackgroundPermissionListener implements androidx.activity.result.ActivityResultCallback {
    public final RadarSettingsFragment fragment;

    public BackgroundPermissionListener(RadarSettingsFragment radarSettingsFragment) {
        this.fragment = radarSettingsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        RadarSettingsFragment fragment = this.fragment;
        Map map = (Map) obj;
        // Unlike the foreground listener, the group is recorded here for any result map.
        fragment.pendingPermissionChecks.add(RadarSettingsFragment.PermissionGroup.BackgroundPermissions);
        fragment.enableLiveModeIfReady();
    }
}
