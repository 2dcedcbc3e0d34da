/*
 * Implemented by the activity component to inject a SettingsActivity.
 */
package app.ui.listeners;

import de.galtario.supersense.activity.SettingsActivity;

public interface SettingsInjector {
    void inject(SettingsActivity settingsActivity);
}
