package app.fluidtank.sync;

import app.tank.sensor.TankInfo;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.concurrent.Callable;

import k.a.i0.f_2;
import k.a.j0.e.f.b_2;

/**
 * For a loaded tank, the existing remote tank is synced; otherwise a new one is created. Either
 * way the resulting id is stored for the sensor.
 */
public final class TankSensorUpdateFunction implements f_2 {
    public final FluidTankRemoteRepository repository;
    public final String deviceId;
    public final DeviceTankSensor tankSensorId;

    @Override
    public final Object apply(Object o) {
        FluidTankRemoteRepository repository = this.repository;
        String deviceId = this.deviceId;
        DeviceTankSensor tankSensorId = this.tankSensorId;
        TankInfo tank = (TankInfo) o;
        k.a.m_2 syncTank = repository.fetchTank(deviceId, tankSensorId).j(repository.scheduler).f(new TankSyncMapper(repository, tank));
        // Wrapped in a Callable, so the create request is not built when this function runs.
        Callable createTankCallable = () -> repository.createRemoteTank(deviceId, tankSensorId, tank);
        return syncTank.o(new b_2<>(createTankCallable)).p(repository.scheduler)
                .h(tankSensor -> repository.registerSensor(tankSensorId, (String) tankSensor));
    }

    public TankSensorUpdateFunction(FluidTankRemoteRepository repository, String deviceId, DeviceTankSensor tankSensorId) {
        this.repository = repository;
        this.deviceId = deviceId;
        this.tankSensorId = tankSensorId;
    }
}
