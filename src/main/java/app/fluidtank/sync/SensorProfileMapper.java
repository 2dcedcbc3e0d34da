/*
 * Given a remote device id, it returns repository.createProfile for the sensor in sensorInfo: that
 * sensor's stored remote tank id, or a tank created with that device id as token.
 */
package app.fluidtank.sync;

import k.a.i0.f_2;

public final class SensorProfileMapper implements f_2 {
    public final TpmsRepository repository;
    public final TankRemoteService.SensorValueParams sensorInfo;

    public SensorProfileMapper(final TpmsRepository repository, final TankRemoteService.SensorValueParams sensorInfo) {
        super();
        this.repository = repository;
        this.sensorInfo = sensorInfo;
    }

    @Override
    public final Object apply(final Object o) {
        final TpmsRepository repository = this.repository;
        final TankRemoteService.SensorValueParams sensorInfo = this.sensorInfo;
        // The input must be a String; for example, "d1" leads to createProfile("d1",
        // sensorInfo.tankSensor).
        final String s = (String)o;
        return repository.createProfile(s, sensorInfo.tankSensor);
    }
}
