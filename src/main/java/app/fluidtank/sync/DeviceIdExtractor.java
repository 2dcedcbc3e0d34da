/*
 * Returns the deviceId field of a TpmsSyncService.SensorOperation; any other input type throws
 * ClassCastException.
 */
package app.fluidtank.sync;

import e.g.b.a.f_2;

public final class DeviceIdExtractor implements f_2 {
  public static final DeviceIdExtractor INSTANCE = new DeviceIdExtractor();

  @Override
  public Object apply(Object it) {
    return ((TpmsSyncService.SensorOperation) it).deviceId;
  }
}
