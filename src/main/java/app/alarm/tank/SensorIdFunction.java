/*
 * Guava Function that maps a SensorKey to its deviceIdentifier through the shared, stateless
 * INSTANCE; other input fails the cast.
 */
package app.alarm.tank;

import app.tanks.core.sensor.SensorKey;

public final class SensorIdFunction implements com.google.common.base.Function {

    public static final SensorIdFunction INSTANCE = new SensorIdFunction();

    @Override
    public final Object apply(Object input) {
        return ((SensorKey) input).deviceIdentifier;
    }
}
