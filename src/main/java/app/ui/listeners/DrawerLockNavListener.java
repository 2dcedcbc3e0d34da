/*
 * Navigation listener for the overview activity that, on each destination change, checks whether
 * the new destination's id is among the app bar configuration's top-level destinations and sets
 * the drawer lock mode from that.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavController;

import de.galtario.supersense.activity.OverviewActivity;

public final class DrawerLockNavListener implements NavController.OnDestinationChangedListener {
    public final OverviewActivity activity;

    public DrawerLockNavListener(OverviewActivity overviewActivity) {
        this.activity = overviewActivity;
    }

    @Override // androidx.navigation.NavController.b_2
    public final void onDestinationChanged(NavController navController, androidx.navigation.NavDestination destination, Bundle bundle) {
        OverviewActivity overviewActivity = this.activity;
        boolean contains = overviewActivity.appBarConfiguration.getTopLevelDestinations().contains(destination.getId());

        // The drawer is only unlocked on top-level destinations
        overviewActivity.iDrawerLayout.setDrawerLockMode(contains ^ true ? 1 : 0);
    }
}
