/*
 * Guava function that maps a TankSensorItem to its DeviceTankSensor; it is stateless, so callers
 * use the shared INSTANCE.
 */
package app.tanks.list;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import com.google.common.base.Function;

public final class SensorExtractor implements Function<TankSensorItem, DeviceTankSensor> {
    public static final SensorExtractor INSTANCE = new SensorExtractor();

    @Override
    public DeviceTankSensor apply(TankSensorItem input) {
        return input.sensor;
    }
}
