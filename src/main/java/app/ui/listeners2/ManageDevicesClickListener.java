package app.ui.listeners2;

import de.galtario.supersense.ng.ui.GettingStartedFragment;

/**
 * GettingStartedManageDevicesClickListener under the name the getting started screen creates.
 */
public final class ManageDevicesClickListener extends GettingStartedManageDevicesClickListener {
    public ManageDevicesClickListener(GettingStartedFragment fragment) {
        super(fragment);
    }
}
