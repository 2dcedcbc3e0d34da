/*
 * Ties a tire-pressure card's holder to its views and two colors. The constructor finds each
 * required child of the inflated card by id, casts it to the field's type and stores it in the
 * holder. It then resolves the selected and unselected card colors from the card's context. unbind
 * clears the view references once. The constructor must finish before the holder's bind uses any
 * field.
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

public final class SensorsAdapter$WheelSensorViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, and a later unbind call uses that to detect
   * the repeat.
   */
  public SensorsAdapter.WheelSensorViewHolder target;

  public SensorsAdapter$WheelSensorViewHolder_ViewBinding(SensorsAdapter.WheelSensorViewHolder target,
      View source) {
    this.target = target;

    // A missing id throws in findRequiredView, and a view of another class throws in castView.
    // Either way, layout and holder mismatches surface while the holder is constructed.
    target.iCardView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_card_tpms_sensor_card_view, "field 'iCardView'"), R.id.share_sensors_card_tpms_sensor_card_view, "field 'iCardView'", CardView.class);
    target.iTireSensorNameView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_tpms_sensor_name, "field 'iTireSensorNameView'"), R.id.share_sensors_tpms_sensor_name, "field 'iTireSensorNameView'", TextView.class);
    target.iPressureValueView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_tpms_pressure_value, "field 'iPressureValueView'"), R.id.share_sensors_tpms_pressure_value, "field 'iPressureValueView'", TextView.class);
    target.iTemperatureValueView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_tpms_temperature_value, "field 'iTemperatureValueView'"), R.id.share_sensors_tpms_temperature_value, "field 'iTemperatureValueView'", TextView.class);
    target.iPressureImageView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_tpms_pressure_image, "field 'iPressureImageView'"), R.id.share_sensors_tpms_pressure_image, "field 'iPressureImageView'", ImageView.class);
    target.iTemperatureImageView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_tpms_temperature_image, "field 'iTemperatureImageView'"), R.id.share_sensors_tpms_temperature_image, "field 'iTemperatureImageView'", ImageView.class);
    target.iWheelView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_tpms_wheel_image, "field 'iWheelView'"), R.id.share_sensors_tpms_wheel_image, "field 'iWheelView'", ImageView.class);
    target.iTrailerView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_tpms_trailer_image, "field 'iTrailerView'"), R.id.share_sensors_tpms_trailer_image, "field 'iTrailerView'", ImageView.class);

    // Only the two card background colors are resolved here. The tire states' tint lists are read
    // in bind, not bound.
    Context context = source.getContext();
    target.iSelectedItemColor = ContextCompat.getColor(context, R.color.colorAccent);
    target.iUnselectedItemColor = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  public void unbind() {
    SensorsAdapter.WheelSensorViewHolder target = this.target;
    // A second unbind on the same binding throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The color ints stay set; only the eight view fields are nulled.
    target.iCardView = null;
    target.iTireSensorNameView = null;
    target.iPressureValueView = null;
    target.iTemperatureValueView = null;
    target.iPressureImageView = null;
    target.iTemperatureImageView = null;
    target.iWheelView = null;
    target.iTrailerView = null;
  }
}
