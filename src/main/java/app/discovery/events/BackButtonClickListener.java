/*
 * Click handler that forwards a view click to the manual-scanning activity's onBackPressed, so the
 * button behaves like the system back key.
 */
package app.discovery.events;

import android.view.View;

import de.galtario.supersense.ng.ui.discovery.DeviceManualScanningActivity;

public final class BackButtonClickListener implements View.OnClickListener {
    public final DeviceManualScanningActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackButtonClickListener(DeviceManualScanningActivity activity) {
        this.activity = activity;
    }
}
