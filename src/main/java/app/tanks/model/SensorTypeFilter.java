/*
 * Guava predicate that keeps tank readings whose type appears in the given array. Null readings
 * are always rejected.
 */
package app.tanks.model;

import app.tank.sensor.TankType;

import com.google.common.base.Predicate;

import java.util.Arrays;

public final class SensorTypeFilter implements Predicate<TankSensorReading> {

    public final TankType[] sensorTypes;

    public SensorTypeFilter(TankType[] sensorTypes) {
        this.sensorTypes = sensorTypes;
    }

    @Override
    public final boolean apply(TankSensorReading reading) {
        return reading != null && Arrays.asList(this.sensorTypes).contains(reading.getType());
    }
}
