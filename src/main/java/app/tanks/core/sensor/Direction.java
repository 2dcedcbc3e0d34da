/*
 * Four directions; SensorKey and MotionGroupedEvent each carry one.
 */
package app.tanks.core.sensor;

public enum Direction implements app.client.core.tanks.data.sensor.SensorDirection {
    Front,
    Left,
    Right,
    Back;

}
