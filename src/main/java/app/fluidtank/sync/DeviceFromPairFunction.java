package app.fluidtank.sync;

import app.tank.sensor.TankRecord;

import b.i.j.b_2;

import e.g.b.a.f_2;

/**
 * Returns the pair's first element as the TankRecord; any other type fails the cast.
 */
public final class DeviceFromPairFunction implements f_2 {
    public static final DeviceFromPairFunction INSTANCE = new DeviceFromPairFunction();

    @Override
    public final Object apply(Object o) {
        return (TankRecord) ((b_2) o).a;
    }
}
