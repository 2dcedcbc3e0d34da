/*
 * Wires a ConnectedDeviceViewHolder to the views of an inflated device row. The constructor looks
 * up each view by id in source, casts the typed ones, and stores them in the holder's public
 * fields; unbind later nulls those same fields. findRequiredView throws when a layout lacks an id,
 * so the row layout used with this holder must contain all five ids.
 */
package de.galtario.supersense.ng.ui.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class DevicesAdapter$ConnectedDeviceViewHolder_ViewBinding implements Unbinder {

	public DevicesAdapter.ConnectedDeviceViewHolder target;

	public DevicesAdapter$ConnectedDeviceViewHolder_ViewBinding(DevicesAdapter.ConnectedDeviceViewHolder target,
																View source) {
		this.target = target;

		target.iNameView = Utils.castView(Utils.findRequiredView(source, R.id.device_name, "field 'iNameView'"), R.id.device_name, "field 'iNameView'",
				TextView.class);
		target.iSignalImageView = Utils.castView(Utils.findRequiredView(source, R.id.signal_strength, "field 'iSignalImageView'"), R.id.signal_strength, "field 'iSignalImageView'", ImageView.class);
		target.iActionDeleteView = Utils.findRequiredView(source, R.id.view_action_delete, "field 'iActionDeleteView'");
		target.iContentView = Utils.findRequiredView(source, R.id.view_content, "field 'iContentView'");
		target.iTypeImageView = Utils.castView(Utils.findRequiredView(source, R.id.device_type, "field 'iTypeImageView'"), R.id.device_type, "field 'iTypeImageView'", ImageView.class);
	}

	@Override
	public void unbind() {
		DevicesAdapter.ConnectedDeviceViewHolder target = this.target;
		// Because target is nulled on the first call, a second unbind fails here instead of
		// clearing an already released holder again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iNameView = null;
		target.iSignalImageView = null;
		target.iActionDeleteView = null;
		target.iContentView = null;
		target.iTypeImageView = null;
	}
}
