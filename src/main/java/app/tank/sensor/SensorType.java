/*
 * The three kinds of sensor; SensorAssignAction accepts only TirePressure records as tire sensors.
 */
package app.tank.sensor;

public enum SensorType {
    FluidTank,
    TirePressure,
    MotionDetector;

    SensorType() {

    }
}
