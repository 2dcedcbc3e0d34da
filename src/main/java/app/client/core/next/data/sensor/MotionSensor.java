package app.client.core.next.data.sensor;

import app.tanks.core.sensor.Direction;

/**
 * A motion sensor as the sensor selection sees it: the direction it watches. SensorKey is the one
 * kind.
 */
public abstract class MotionSensor {

    public final Direction direction;

    protected MotionSensor(Direction direction) {
        this.direction = direction;
    }
}
