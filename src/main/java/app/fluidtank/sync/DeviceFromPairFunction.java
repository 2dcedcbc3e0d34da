/*
 * Returns the TankRecord held as the first element of a Pair; a first element of another type
 * fails the cast with ClassCastException.
 */
package app.fluidtank.sync;

import app.tank.sensor.TankRecord;

import androidx.core.util.Pair;

import com.google.common.base.Function;

public final class DeviceFromPairFunction implements Function {
    public static final DeviceFromPairFunction INSTANCE = new DeviceFromPairFunction();

    @Override
    public final Object apply(Object o) {
        return (TankRecord) ((Pair) o).first;
    }
}
