/*
 * Stateless shared Function that passes 1 to getAxisPressureInterval; the input must be both
 * TireBase and SettingsStore, or the cast throws.
 */
package app.tirepressure.wheel;

import androidx.arch.core.util.Function;

import app.tank.sensor.SettingsStore;
import app.tanks.core.calibration.TireBase;

final class WheelValueMapper1 implements Function {
  public static final WheelValueMapper1 INSTANCE = new WheelValueMapper1();

  @Override
  public Object apply(Object obj) {
    return ((SettingsStore) (TireBase) obj).getAxisPressureInterval(1);
  }

  WheelValueMapper1() {
  }
}
