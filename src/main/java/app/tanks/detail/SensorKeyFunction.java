/*
 * Guava function that keys a motion sensor entity by its sensor's direction; the detail presenter
 * uses its shared INSTANCE as the index function for its direction map.
 */
package app.tanks.detail;

import app.client.core.tanks.data.sensor.SensorDirection;
import app.motion.sensors.MotionSensorEntity;

import com.google.common.base.Function;

public final class SensorKeyFunction implements Function<MotionSensorEntity, SensorDirection> {
    public static final SensorKeyFunction INSTANCE = new SensorKeyFunction();

    @Override
    public SensorDirection apply(MotionSensorEntity input) {
        return input.sensor.direction;
    }
}
