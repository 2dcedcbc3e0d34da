package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import k.a.i0.f_2;

/**
 * Casts its input to DeviceTankSensor; any other type throws ClassCastException.
 */
public final class DeviceTankSensorCaster implements f_2 {
  public static final DeviceTankSensorCaster INSTANCE = new DeviceTankSensorCaster();

  @Override
  public Object apply(Object it) {
    return (DeviceTankSensor) it;
  }
}
