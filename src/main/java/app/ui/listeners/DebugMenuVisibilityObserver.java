/*
 * Rx consumer for the overview activity: on each emission it reads isDebugMode from the activity's
 * preference store, which must be a SettingsStore, and shows or hides the navigation menu's debug
 * group to match.
 */
package app.ui.listeners;

import de.galtario.digicamper.R;
import de.galtario.supersense.activity.OverviewActivity;

import app.tank.sensor.SettingsStore;

public final class DebugMenuVisibilityObserver implements io.reactivex.functions.Consumer {
    public final OverviewActivity activity;

    public DebugMenuVisibilityObserver(OverviewActivity overviewActivity) {
        this.activity = overviewActivity;
    }

    @Override // k.a.i0.e_2
    public final void accept(Object obj) {
        OverviewActivity overviewActivity = this.activity;
        Boolean bool = (Boolean) obj;
        overviewActivity.iNavigationView.getMenu().setGroupVisible(R.id.nav_group_debug, ((SettingsStore) overviewActivity.preferenceStore).isDebugMode());
    }
}
