/*
 * Stateless Guava Function, shared through INSTANCE, that maps a TankSensorReading to its sensor;
 * any other input fails the cast.
 */
package app.tank.listeners;

import app.tanks.model.TankSensorReading;

import com.google.common.base.Function;

public final class TankEntryValueFunction implements Function {
    public static final TankEntryValueFunction INSTANCE;

    static {
        INSTANCE = new TankEntryValueFunction();
    }

    @Override
    public final Object apply(Object item) {
        return ((TankSensorReading)item).sensor;
    }
}
