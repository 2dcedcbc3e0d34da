/*
 * Turns a TankInfo into a reactive chain that ties a device tank sensor to a remote fluid tank.
 * The sensor's stored tank id and a CreateTankSensorTask lookup are combined and handed to
 * TankUpdateMapper together with the tank. A second chain, built around
 * repository.createRemoteTank and given the repository's scheduler and TankSensorUpdateFlow, is
 * attached to that result. TankUpdateMapper, CreateTankSensorTask and TankSensorUpdateFlow all
 * receive the same repository instance, so they work against one shared store and scheduler.
 */
package app.fluidtank.sync;

import app.tank.sensor.TankInfo;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.concurrent.Callable;

import k.a.i0.f_2;
import k.a.j0.e.c.d_2;
import k.a.j0.e.f.b_2;

public final class CreateRemoteTankSensorTask implements f_2 {

  public final FluidTankRemoteRepository repository;
  public final DeviceTankSensor sensor;
  public final String tankId;

  public CreateRemoteTankSensorTask(
    FluidTankRemoteRepository repository,
    DeviceTankSensor sensor,
    String tankId
  ) {
    this.repository = repository;
    this.sensor = sensor;
    this.tankId = tankId;
  }

  @Override
  public Object apply(Object it) {
    FluidTankRemoteRepository repository = this.repository;
    DeviceTankSensor sensor = this.sensor;
    String tankId = this.tankId;
    TankInfo tank = (TankInfo) it;
    k.a.m_2 storedId = repository.getStoredTankId(sensor);
    d_2 remoteId = new d_2<>(new CreateTankSensorTask(repository, tankId, sensor));
    k.a.m_2 updated = new k.a.j0.e.c.u_2<>(storedId, remoteId)
        .f(new TankUpdateMapper(repository, tank));
    // no known remote tank: create it
    Callable create = () -> repository.createRemoteTank(tankId, sensor, tank);
    return updated.o(new b_2<>(create)
        .u(repository.scheduler)
        .d(new TankSensorUpdateFlow(repository, sensor)));
  }
}
