/*
 * Click handler that routes a view click through the discovery activity's OnBackPressedDispatcher,
 * so any enabled back callbacks run before the default back behavior.
 */
package app.discovery.events;

import android.view.View;

import de.galtario.supersense.ng.ui.discovery.DeviceDiscoveryActivity;

public final class DeviceDiscoveryClickListener implements View.OnClickListener {
    public final DeviceDiscoveryActivity activity;

    @Override
    public final void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public DeviceDiscoveryClickListener(DeviceDiscoveryActivity activity) {
        this.activity = activity;
    }
}
