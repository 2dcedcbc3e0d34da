/*
 * Fills the five widget fields of a SystemInformationPanelView from a panel layout and clears them
 * again on unbind. Each lookup uses plain findViewById, so an id missing from the layout leaves
 * its field null, which the panel's render step tolerates by checking each field before use.
 */
package de.galtario.supersense.ng.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public final class SystemInformationPanelView_ViewBinding implements Unbinder {

    public SystemInformationPanelView target;

    public SystemInformationPanelView_ViewBinding(final SystemInformationPanelView target, final View source) {
        // Kept so unbind can reach the same panel; set to null there to mark the binding as spent.
        this.target = target;
        target.iDateTextView = Utils.castView(
                source.findViewById(R.id.date), R.id.date, "field 'iDateTextView'", TextView.class);
        target.iDayTextView = Utils.castView(
                source.findViewById(R.id.day), R.id.day, "field 'iDayTextView'", TextView.class);
        target.iTimeTextView = Utils.castView(
                source.findViewById(R.id.clock), R.id.clock, "field 'iTimeTextView'", TextView.class);
        target.iBatteryStatusView = Utils.castView(
                source.findViewById(R.id.battery_status), R.id.battery_status, "field 'iBatteryStatusView'", ImageView.class);
        target.iWifiStatusView = Utils.castView(
                source.findViewById(R.id.wifi_connection_status), R.id.wifi_connection_status, "field 'iWifiStatusView'", ImageView.class);
    }

    @Override
    public void unbind() {
        final SystemInformationPanelView target = this.target;
        if (target == null) {
            // A second unbind call ends up here because the first one nulled the target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iDateTextView = null;
        target.iDayTextView = null;
        target.iTimeTextView = null;
        target.iBatteryStatusView = null;
        target.iWifiStatusView = null;
    }

}
