/*
 * Dialog button handler that opens the device management screen through the holder's
 * NavController, with an empty argument bundle and no navigation options.
 */
package app.settings.base;

import android.content.DialogInterface;
import android.os.Bundle;

import de.galtario.digicamper.R;

public final class ManageDevicesClickListener implements DialogInterface.OnClickListener {
    public final NavigationHolder navigationHolder;

    public ManageDevicesClickListener(NavigationHolder navigationHolder) {
        this.navigationHolder = navigationHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        navigationHolder.navController.navigate(R.id.action_open_manage_devices, new Bundle(), null);
    }
}
