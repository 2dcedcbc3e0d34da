/*
 * For one local TankInfo, returns a Single of the matching remote tank's id. If fetchTank finds a
 * tank, it goes through TankSyncMapper; if not, a new remote tank is created. In both cases the
 * resulting id is registered locally on the repository's scheduler.
 */
package app.fluidtank.sync;

import app.tank.sensor.TankInfo;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class TankSensorUpdateFunction implements Function {
    public final FluidTankRemoteRepository repository;
    public final String deviceId;
    public final DeviceTankSensor tankSensorId;

    @Override
    public final Object apply(Object o) {
        FluidTankRemoteRepository repository = this.repository;
        String deviceId = this.deviceId;
        DeviceTankSensor tankSensorId = this.tankSensorId;
        TankInfo tank = (TankInfo) o;
        io.reactivex.Maybe syncTank = repository.fetchTank(deviceId, tankSensorId).observeOn(repository.scheduler).flatMap(new TankSyncMapper(repository, tank));
        // Single.defer makes createRemoteTank build and send its request only when the fetch comes
        // back empty, not when this function runs.
        Callable createTankCallable = () -> repository.createRemoteTank(deviceId, tankSensorId, tank);
        return syncTank.switchIfEmpty(Single.defer(createTankCallable)).observeOn(repository.scheduler)
                .doOnSuccess(tankSensor -> repository.registerSensor(tankSensorId, (String) tankSensor));
    }

    public TankSensorUpdateFunction(FluidTankRemoteRepository repository, String deviceId, DeviceTankSensor tankSensorId) {
        this.repository = repository;
        this.deviceId = deviceId;
        this.tankSensorId = tankSensorId;
    }
}
