package app.tank.calibration;

import app.tank.sensor.CachePolicy;
import app.tank.sensor.TankRecord;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import e.g.b.a.f_2;
import e.g.b.c.r_2;

/**
 * Builds DeviceTankSensor values from one tank record and the indices in CachePolicy.INDICES. It
 * holds no state, so the shared INSTANCE serves every caller.
 */
public final class TankSensorMapper implements f_2<TankRecord, r_2<DeviceTankSensor>> {
    public static final TankSensorMapper INSTANCE = new TankSensorMapper();

    @Override
    public r_2<DeviceTankSensor> apply(TankRecord input) {
        final TankRecord input_ = input;
        return r_2.k(CachePolicy.INDICES).t(new f_2<Integer, DeviceTankSensor>() {
            @Override
            public DeviceTankSensor apply(Integer sensor) {
                return DeviceTankSensor.of(input_, sensor);
            }
        });
    }
}
