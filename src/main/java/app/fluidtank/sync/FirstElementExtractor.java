package app.fluidtank.sync;

import com.google.common.base.Function;

/**
 * Returns the sensor field of a TankSensorData; input of any other type throws.
 */
public final class FirstElementExtractor implements Function {
  public static final FirstElementExtractor INSTANCE = new FirstElementExtractor();

  @Override
  public Object apply(Object it) {
    return ((FluidTankSyncService.TankSensorData) it).sensor;
  }
}
