/*
 * Maps a tank record to one DeviceTankSensor per index in CachePolicy.SENSOR_INDICES, so
 * CalibrationManager.start can list every sensor of a tank. The result is a lazy Guava view that
 * is rebuilt on each iteration, and the shared INSTANCE holds no state.
 */
package app.tank.calibration;

import app.tank.sensor.CachePolicy;
import app.tank.sensor.TankRecord;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;

public final class TankSensorMapper implements Function<TankRecord, FluentIterable<DeviceTankSensor>> {
    public static final TankSensorMapper INSTANCE = new TankSensorMapper();

    @Override
    public FluentIterable<DeviceTankSensor> apply(TankRecord input) {
        final TankRecord input_ = input;
        return FluentIterable.from(CachePolicy.SENSOR_INDICES).transform(new Function<Integer, DeviceTankSensor>() {
            @Override
            public DeviceTankSensor apply(Integer sensor) {
                return DeviceTankSensor.of(input_, sensor);
            }
        });
    }
}
