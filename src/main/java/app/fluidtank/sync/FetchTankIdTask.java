/*
 * Loads the tank stored for a sensor through the repository and flatMaps it through
 * TankSensorUpdateFunction, which receives the repository, the tank id and the sensor. loadTank is
 * invoked on each call, not at construction, so wrapping this callable in a deferred source delays
 * the whole chain until subscription.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.concurrent.Callable;

public final class FetchTankIdTask implements Callable {

  public final FluidTankRemoteRepository repository;
  public final DeviceTankSensor sensor;
  public final String tankId;

  public FetchTankIdTask(FluidTankRemoteRepository repository, DeviceTankSensor sensor, String tankId) {
    this.repository = repository;
    this.sensor = sensor;
    this.tankId = tankId;
  }

  @Override
  public final Object call() {
    FluidTankRemoteRepository fluidTankRemoteRepository = this.repository;
    DeviceTankSensor deviceTankSensor = this.sensor;
    String tankId = this.tankId;
    return fluidTankRemoteRepository.loadTank(deviceTankSensor)
        .flatMap(new TankSensorUpdateFunction(fluidTankRemoteRepository, tankId, deviceTankSensor));
  }
}
