/*
 * Wires a DiscoveredDeviceViewHolder to the views of an inflated discovery row. The constructor
 * finds each view by id, casts the typed ones, and assigns them to the holder's public fields;
 * unbind reverses this by nulling the same five fields. A missing id or a view of the wrong type
 * makes construction throw.
 */
package de.galtario.supersense.ng.ui.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class DevicesAdapter$DiscoveredDeviceViewHolder_ViewBinding implements Unbinder {

	public DevicesAdapter.DiscoveredDeviceViewHolder target;

	public DevicesAdapter$DiscoveredDeviceViewHolder_ViewBinding(DevicesAdapter.DiscoveredDeviceViewHolder target,
																 View source) {
		this.target = target;

		target.iNameView = Utils.castView(Utils.findRequiredView(source, R.id.device_name, "field 'iNameView'"), R.id.device_name, "field 'iNameView'",
				TextView.class);
		target.iSignalImageView = Utils.castView(Utils.findRequiredView(source, R.id.signal_strength, "field 'iSignalImageView'"), R.id.signal_strength,
				"field 'iSignalImageView'", ImageView.class);
		// progress_circular is required here, so the discovery row layout must include it; the
		// adapter toggles it for devices in the Connecting state.
		target.iConnectingView = Utils.castView(Utils.findRequiredView(source, R.id.progress_circular, "field 'iConnectingView'"), R.id.progress_circular,
				"field 'iConnectingView'", ProgressBar.class);
		target.iTypeImageView = Utils.castView(Utils.findRequiredView(source, R.id.device_type, "field 'iTypeImageView'"), R.id.device_type,
				"field 'iTypeImageView'", ImageView.class);
		target.iConfigurationIndicatorView = Utils.findRequiredView(source, R.id.settings_present_indicator,
				"field 'iConfigurationIndicatorView'");
	}

	@Override
	public void unbind() {
		DevicesAdapter.DiscoveredDeviceViewHolder target = this.target;
		// A repeated unbind throws because target was already cleared by the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iNameView = null;
		target.iSignalImageView = null;
		target.iConnectingView = null;
		target.iTypeImageView = null;
		target.iConfigurationIndicatorView = null;
	}
}
