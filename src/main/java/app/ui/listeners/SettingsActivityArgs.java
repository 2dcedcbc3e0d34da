/*
 * Holds the settings activity's arguments in a map, with the page under the settings_page key;
 * equality, hash code and toString depend only on that entry.
 */
package app.ui.listeners;

import de.galtario.supersense.activity.SettingsActivity;

import java.util.HashMap;

public class SettingsActivityArgs {
    public final HashMap args;

    public SettingsActivityArgs() {
        this.args = new HashMap();
    }

    public SettingsActivity.SettingsPage settingsPage() {
        return (SettingsActivity.SettingsPage) this.args.get("settings_page");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SettingsActivityArgs.class == obj.getClass()) {
            SettingsActivityArgs settingsActivityArgs = (SettingsActivityArgs) obj;
            // Args differ when only one holds the key, even if the other's value under it is null.
            if (this.args.containsKey("settings_page") != settingsActivityArgs.args.containsKey("settings_page")) {
                return false;
            }
            return settingsPage() == null ? settingsActivityArgs.settingsPage() == null : settingsPage().equals(settingsActivityArgs.settingsPage());
        }
        return false;
    }

    public int hashCode() {
        // Adds 31 to the page's hash, so an absent or null page gives 31.
        return 31 + (settingsPage() != null ? settingsPage().hashCode() : 0);
    }

    public String toString() {
        return "SettingsActivityArgs{settingsPage=" + settingsPage() + "}";
    }
}
