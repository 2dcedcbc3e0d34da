/*
 * Attaches local registration to an upstream of sensor ids. p receives the repository's scheduler,
 * and the callback given to h casts its argument to a String and passes it to registerSensor
 * together with the tank sensor fixed at construction.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import k.a.c0;
import k.a.d0;
import k.a.y;

public final class TankSensorUpdateFlow implements d0 {
    public final FluidTankRemoteRepository remoteRepository;
    public final DeviceTankSensor tankSensorId;

    @Override
    public final c0 a(y upstream) {
        FluidTankRemoteRepository remoteRepository = this.remoteRepository;
        DeviceTankSensor tankSensorId = this.tankSensorId;
        return upstream.p(remoteRepository.scheduler).h(sensorId -> remoteRepository.registerSensor(tankSensorId, (String) sensorId));
    }

    public TankSensorUpdateFlow(FluidTankRemoteRepository remoteRepository, DeviceTankSensor tankSensorId) {
        this.remoteRepository = remoteRepository;
        this.tankSensorId = tankSensorId;
    }
}
