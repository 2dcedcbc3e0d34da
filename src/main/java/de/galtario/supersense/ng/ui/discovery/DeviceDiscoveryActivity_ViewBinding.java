/*
 * Binds the discovery activity's toolbar and device list from a root view and clears both again on
 * unbind; each instance can unbind once.
 */
package de.galtario.supersense.ng.ui.discovery;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public final class DeviceDiscoveryActivity_ViewBinding implements Unbinder {
    public DeviceDiscoveryActivity target;

    public DeviceDiscoveryActivity_ViewBinding(DeviceDiscoveryActivity activity, View view) {
        this.target = activity;
        // findRequiredView fails when the id is absent and castView when the view has another
        // class; the quoted text names the field in that error.
        activity.iDevicesListView = Utils.castView(Utils.findRequiredView(view, R.id.list, "field 'iDevicesListView'"), R.id.list, "field 'iDevicesListView'", RecyclerView.class);
        activity.iToolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'iToolbar'"), R.id.toolbar, "field 'iToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        DeviceDiscoveryActivity activity = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.iDevicesListView = null;
        activity.iToolbar = null;
    }
}
