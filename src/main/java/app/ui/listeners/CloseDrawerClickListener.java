/*
 * Click handler in the overview activity that navigates to the shared-authentication destination
 * and then closes the drawer with the gravity value given.
 */
package app.ui.listeners;

import android.view.View;

import de.galtario.supersense.activity.OverviewActivity;

import app.main.ActionOpenSharedAuthenticate;

public final class CloseDrawerClickListener implements View.OnClickListener {
    public final OverviewActivity activity;

    public CloseDrawerClickListener(OverviewActivity overviewActivity) {
        this.activity = overviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OverviewActivity overviewActivity = this.activity;
        overviewActivity.getNavController().navigate(new ActionOpenSharedAuthenticate(null));
        overviewActivity.iDrawerLayout.closeDrawer(8388611);
    }
}
