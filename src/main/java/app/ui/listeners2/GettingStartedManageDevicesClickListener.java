/*
 * Click handler on the getting-started screen that navigates to the manage-devices destination
 * with an empty argument Bundle and no navigation options.
 */
package app.ui.listeners2;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.ui.GettingStartedFragment;

public class GettingStartedManageDevicesClickListener implements View.OnClickListener {

    public final GettingStartedFragment fragment;

    public GettingStartedManageDevicesClickListener(GettingStartedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // navigate to manage devices
        Bundle args = new Bundle();

        // The controller is looked up from the fragment's view, so the click must arrive while
        // that view exists; otherwise requireView throws IllegalStateException.
        Navigation.findNavController(this.fragment.requireView())
                .navigate(R.id.action_nav_manage_devices, args, null);

    }

}
