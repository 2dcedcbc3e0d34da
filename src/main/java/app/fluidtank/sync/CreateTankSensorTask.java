/*
 * Starts from repository.findRemoteTank for the held tank id and sensor and chains three steps
 * onto it: the model's getId, the repository scheduler, and a callback that stores each received
 * id against the sensor via storeTankId. A new chain is built on every call, and findRemoteTank is
 * invoked at that point rather than at construction.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.services.network.ApiModels$FluidTankModel;

import java.util.concurrent.Callable;

public final class CreateTankSensorTask implements Callable {

  public final FluidTankRemoteRepository repository;
  public final String tankId;
  public final DeviceTankSensor sensor;

  public CreateTankSensorTask(
      FluidTankRemoteRepository repository,
      String tankId,
      DeviceTankSensor sensor) {
    this.repository = repository;
    this.tankId = tankId;
    this.sensor = sensor;
  }

  @Override
  public final Object call() {
    FluidTankRemoteRepository fluidTankRemoteRepository = this.repository;
    return fluidTankRemoteRepository
        .findRemoteTank(this.tankId, this.sensor)
        .i(ApiModels$FluidTankModel::getId)
        .j(fluidTankRemoteRepository.scheduler)
        .d(
            id -> fluidTankRemoteRepository
                      .storeTankId(sensor, (String) id)
        );
  }
}
