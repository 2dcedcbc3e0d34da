/*
 * Re-applies the fragment's visibility, unit list and summaries, then redraws the preview. It is
 * posted to the list view, so it runs after the change that triggered it has been stored.
 */
package app.settings.base;

import androidx.preference.Preference;

import java.util.Collection;

public final class RefreshPreferencesRunnable implements Runnable {
    public final SensorSettingsFragment fragment;

    public RefreshPreferencesRunnable(SensorSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SensorSettingsFragment fragment = this.fragment;
        // The preferences are fetched once so visibility and summaries act on the same collection.
        // Visibility goes first because it depends on the tank type just saved.
        Collection<Preference> allPreferences = fragment.getAllPreferences();
        fragment.setPreferencesEnabled(allPreferences);
        fragment.updateCapacityUnitVisibility();
        fragment.updateCapacityUnitEntries();
        fragment.applyPreferenceSummaries(allPreferences);
        fragment.refreshSensorPreview();
    }
}
