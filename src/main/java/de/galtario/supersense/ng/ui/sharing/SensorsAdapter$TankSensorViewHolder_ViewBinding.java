/*
 * Ties a tank-sensor card's holder to its views and colors. The constructor looks up each required
 * child of the inflated card by id, casts it to the field's type and stores it in the holder. It
 * then resolves four colors from the card's context. unbind later drops the view references. The
 * constructor must finish before the holder's bind touches any field, and unbind may run only once
 * per binding object.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;
import de.galtario.supersense.widget.WaveView;

public final class SensorsAdapter$TankSensorViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  public SensorsAdapter.TankSensorViewHolder target;

  public SensorsAdapter$TankSensorViewHolder_ViewBinding(SensorsAdapter.TankSensorViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the card layout, and castView throws if the
    // found view is not of the given class. A mismatch between layout and holder therefore fails
    // while the holder is built, not later in bind.
    target.iCardView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_card_fluid_sensor_card_view, "field 'iCardView'"), R.id.share_sensors_card_fluid_sensor_card_view, "field 'iCardView'", CardView.class);
    target.iSensorNameView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_sensor_name_of_fluid_sensor, "field 'iSensorNameView'"), R.id.share_sensors_sensor_name_of_fluid_sensor, "field 'iSensorNameView'", TextView.class);
    target.iDeviceNameView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_device_name_of_fluid_sensor, "field 'iDeviceNameView'"), R.id.share_sensors_device_name_of_fluid_sensor, "field 'iDeviceNameView'", TextView.class);
    target.iCapacityImage = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_fluid_capacity_image, "field 'iCapacityImage'"), R.id.share_sensors_fluid_capacity_image, "field 'iCapacityImage'", ImageView.class);
    target.iCapacityValueView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_fluid_capacity_value, "field 'iCapacityValueView'"), R.id.share_sensors_fluid_capacity_value, "field 'iCapacityValueView'", TextView.class);
    target.iTankTypeImageView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_fluid_tank_type_image, "field 'iTankTypeImageView'"), R.id.share_sensors_fluid_tank_type_image, "field 'iTankTypeImageView'", ImageView.class);
    target.iWaveView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_fluid_wave_view, "field 'iWaveView'"), R.id.share_sensors_fluid_wave_view, "field 'iWaveView'", WaveView.class);
    target.iWarningImageView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_fluid_warning, "field 'iWarningImageView'"), R.id.share_sensors_fluid_warning, "field 'iWarningImageView'", ImageView.class);

    // Colors are read once per holder from the card's own context, so theme-dependent values
    // follow that context.
    Context context = source.getContext();
    target.iSelectedItemColor = ContextCompat.getColor(context, R.color.colorAccent);
    target.iUnselectedItemColor = ContextCompat.getColor(context, R.color.white);
    target.iNormalState = ContextCompat.getColor(context, R.color.black);
    target.iDisabledState = ContextCompat.getColor(context, R.color.share_sensors_disabled_card);
  }

  @Override
  public void unbind() {
    SensorsAdapter.TankSensorViewHolder target = this.target;
    // A repeated call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The four int color fields keep their values.
    target.iCardView = null;
    target.iSensorNameView = null;
    target.iDeviceNameView = null;
    target.iCapacityImage = null;
    target.iCapacityValueView = null;
    target.iTankTypeImageView = null;
    target.iWaveView = null;
    target.iWarningImageView = null;
  }
}
