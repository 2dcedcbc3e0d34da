/*
 * Maps a TankRecord to an immutable list with one DeviceTankSensor per Integer in
 * CachePolicy.DEFAULT, in that order; the function keeps no state, so INSTANCE is shared.
 */
package app.alarm.tank;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.CachePolicy;
import app.tank.sensor.TankRecord;

/** Maps a device to its tank sensors. */
public final class SensorMapper implements io.reactivex.functions.Function {

  public static final SensorMapper INSTANCE = new SensorMapper();

  @Override
  public Object apply(Object value) {
    TankRecord device = (TankRecord) value;
    return com.google.common.collect.FluentIterable.from(CachePolicy.DEFAULT)
        .transform(index -> DeviceTankSensor.of(device, (Integer) index))
        .toList();
  }
}
