package app.tank.listeners;

import app.tanks.model.TankSensorReading;

import e.g.b.a.f_2;

/**
 * Stateless mapping from a TankSensorReading to its sensor, shared through INSTANCE.
 */
public final class TankEntryValueFunction implements f_2 {
    public static final TankEntryValueFunction INSTANCE;

    static {
        INSTANCE = new TankEntryValueFunction();
    }

    @Override
    public final Object apply(Object item) {
        return ((TankSensorReading)item).sensor;
    }
}
