/*
 * Wires a LegendItemView to its layout: the constructor finds the sensor image and sensor name
 * views inside the source view, casts them to ImageView and TextView, and stores them on the
 * target's fields. unbind later drops the target and nulls both fields.
 */
package de.galtario.supersense.ng.ui.motions.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

/**
 * Binding for {@link LegendItemView}.
 */
public class LegendItemView_ViewBinding implements Unbinder {
    public LegendItemView target;

    public LegendItemView_ViewBinding(LegendItemView target, View source) {
        this.target = target;

        target.iSensorImageView = Utils.castView(Utils.findRequiredView(source, R.id.sensor_image, "field 'iSensorImageView'"), R.id.sensor_image, "field 'iSensorImageView'", ImageView.class);
        target.iSensorTextView = Utils.castView(Utils.findRequiredView(source, R.id.sensor_name, "field 'iSensorTextView'"), R.id.sensor_name, "field 'iSensorTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        LegendItemView target = this.target;
        // The target reference doubles as the bound flag, so a second unbind call throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iSensorImageView = null;
        target.iSensorTextView = null;
    }
}
