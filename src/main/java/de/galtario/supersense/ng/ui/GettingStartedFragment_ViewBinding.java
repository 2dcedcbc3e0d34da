/*
 * Fills and clears the single view field of a GettingStartedFragment. The constructor finds the
 * required manage-devices button in the given view, casts it to Button and stores it on the
 * fragment. unbind drops both the fragment reference and that field.
 */
package de.galtario.supersense.ng.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public final class GettingStartedFragment_ViewBinding implements Unbinder {

    public GettingStartedFragment target;

    public GettingStartedFragment_ViewBinding(GettingStartedFragment gettingStartedFragment, View view) {
        this.target = gettingStartedFragment;
        gettingStartedFragment.iManageDevicesButton = Utils.castView(Utils.findRequiredView(view, R.id.manage_devices_button, "field 'iManageDevicesButton'"), R.id.manage_devices_button, "field 'iManageDevicesButton'", Button.class);
    }

    @Override
    public void unbind() {
        GettingStartedFragment gettingStartedFragment = this.target;
        if (gettingStartedFragment != null) {
            this.target = null;
            gettingStartedFragment.iManageDevicesButton = null;
            return;
        }
        // This is reached only on a second call, after the first call has already set target to
        // null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
