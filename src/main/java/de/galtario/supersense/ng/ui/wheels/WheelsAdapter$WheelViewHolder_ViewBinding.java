/*
 * Binds the ten view fields of the sensor-wheel holder from its inflated item view. Each field is
 * found by id, checked to be present and cast to its declared type. A layout that lacks one of
 * these ids therefore fails while the holder is being built, not later at bind time. The
 * constructor runs on the UI thread before the holder touches any view, and unbind clears every
 * field set here.
 */
package de.galtario.supersense.ng.ui.wheels;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class WheelsAdapter$WheelViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set in the constructor and dropped by unbind, which
   * treats null here as a repeated call.
   */
  public WheelsAdapter.WheelViewHolder target;

  @UiThread
  public WheelsAdapter$WheelViewHolder_ViewBinding(WheelsAdapter.WheelViewHolder target,
      View source) {
    this.target = target;

    // The container is cast to MotionLayout because the adapter drives its transition states and
    // progress through this field.
    target.iContentLayout = Utils.castView(Utils.findRequiredView(source, R.id.wheel_container, "field 'iContentLayout'"),
        R.id.wheel_container, "field 'iContentLayout'", MotionLayout.class);
    target.iNameView = Utils.castView(Utils.findRequiredView(source, R.id.wheel_name, "field 'iNameView'"), R.id.wheel_name, "field 'iNameView'", TextView.class);
    target.iDebugView = Utils.castView(Utils.findRequiredView(source, R.id.debug_value, "field 'iDebugView'"), R.id.debug_value, "field 'iDebugView'", TextView.class);
    target.iDeviceNameView = Utils.castView(Utils.findRequiredView(source, R.id.device_name, "field 'iDeviceNameView'"), R.id.device_name, "field 'iDeviceNameView'", TextView.class);
    target.iWheelIconView = Utils.castView(Utils.findRequiredView(source, R.id.wheel_icon, "field 'iWheelIconView'"), R.id.wheel_icon, "field 'iWheelIconView'", ImageView.class);
    target.iPressureImageView = Utils.castView(Utils.findRequiredView(source, R.id.pressure_icon, "field 'iPressureImageView'"), R.id.pressure_icon, "field 'iPressureImageView'", ImageView.class);
    target.iPressureValueView = Utils.castView(Utils.findRequiredView(source, R.id.pressure_value, "field 'iPressureValueView'"), R.id.pressure_value, "field 'iPressureValueView'", TextView.class);
    target.iTemperatureImageView = Utils.castView(Utils.findRequiredView(source, R.id.temperature_icon, "field 'iTemperatureImageView'"), R.id.temperature_icon, "field 'iTemperatureImageView'", ImageView.class);
    target.iTemperatureValueView = Utils.castView(Utils.findRequiredView(source, R.id.temperature_value, "field 'iTemperatureValueView'"), R.id.temperature_value, "field 'iTemperatureValueView'", TextView.class);
    // battery_level is bound as an ImageView, not a TextView, because the holder shows the battery
    // state as an icon rather than as text.
    target.iWheelBatteryValueView = Utils.castView(Utils.findRequiredView(source, R.id.battery_level, "field 'iWheelBatteryValueView'"), R.id.battery_level, "field 'iWheelBatteryValueView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelsAdapter.WheelViewHolder target = this.target;
    // unbind may be called only once. target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field goes back to null, so the holder must not touch its views after unbind.
    target.iContentLayout = null;
    target.iNameView = null;
    target.iDebugView = null;
    target.iDeviceNameView = null;
    target.iWheelIconView = null;
    target.iPressureImageView = null;
    target.iPressureValueView = null;
    target.iTemperatureImageView = null;
    target.iTemperatureValueView = null;
    target.iWheelBatteryValueView = null;
  }
}
