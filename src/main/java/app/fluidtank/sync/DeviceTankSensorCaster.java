/*
 * RxJava function that casts its input to DeviceTankSensor and returns the same object, throwing
 * ClassCastException for any other non-null type.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import io.reactivex.functions.Function;

public final class DeviceTankSensorCaster implements Function {
  public static final DeviceTankSensorCaster INSTANCE = new DeviceTankSensorCaster();

  @Override
  public Object apply(Object it) {
    return (DeviceTankSensor) it;
  }
}
