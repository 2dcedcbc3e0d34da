package app.fluidtank.sync;

import app.tank.sensor.SensorRegistry;
import app.tank.sensor.TankRegistry;

/**
 * Hands each snapshot to a FluidTankSensorListener of the service: the sensor listener under the
 * name FluidTankSyncService registers.
 */
public final class DeviceListenerAdapter implements SensorRegistry.SensorListener {

  public final FluidTankSensorListener listener;

  public DeviceListenerAdapter(FluidTankSyncService service) {
    this.listener = new FluidTankSensorListener(service);
  }

  @Override
  public void onSensorChanged(TankRegistry snapshot) {
    listener.onSensorChanged(snapshot);
  }
}
