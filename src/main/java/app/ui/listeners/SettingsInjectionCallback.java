/*
 * Context-available listener that injects the settings activity through its generated component
 * the first time the context becomes available.
 */
package app.ui.listeners;

import android.content.Context;

import de.galtario.supersense.activity.SettingsActivity;

public class SettingsInjectionCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final SettingsBaseActivity activity;

    public SettingsInjectionCallback(SettingsBaseActivity settingsBaseActivity) {
        this.activity = settingsBaseActivity;
    }

    @Override // b.a.d.b_2
    public void onContextAvailable(Context context) {
        SettingsBaseActivity settingsBaseActivity = this.activity;
        // Inject only once per activity instance
        if (!settingsBaseActivity.injected) {
            settingsBaseActivity.injected = true;
            ((SettingsInjector) settingsBaseActivity.generatedComponent()).inject((SettingsActivity) settingsBaseActivity);
        }
    }
}
