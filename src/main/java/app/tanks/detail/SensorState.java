/*
 * Wraps the direction-keyed sensor map that TankDetailPresenter builds and hands to
 * TankDetailView.render.
 */
package app.tanks.detail;

import app.client.core.tanks.data.sensor.SensorDirection;
import app.motion.sensors.MotionSensorEntity;

import java.util.Map;

public class SensorState {

    public final Map<SensorDirection, MotionSensorEntity> sensors;

    public SensorState(Map<SensorDirection, MotionSensorEntity> sensors) {
        // The given map is stored as passed; no copy is made here.
        this.sensors = sensors;
    }
}
