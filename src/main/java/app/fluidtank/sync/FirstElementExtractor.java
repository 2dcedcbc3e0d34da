/*
 * Returns the sensor field of a FluidTankSyncService.TankSensorData; any other input type throws
 * ClassCastException.
 */
package app.fluidtank.sync;

import e.g.b.a.f_2;

public final class FirstElementExtractor implements f_2 {
  public static final FirstElementExtractor INSTANCE = new FirstElementExtractor();

  @Override
  public Object apply(Object it) {
    return ((FluidTankSyncService.TankSensorData) it).sensor;
  }
}
