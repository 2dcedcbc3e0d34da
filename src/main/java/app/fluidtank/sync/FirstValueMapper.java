/*
 * Guava Function that returns the sensor field of a FluidTankSyncService.TankSensorData; the
 * shared INSTANCE holds no state.
 */
package app.fluidtank.sync;

import com.google.common.base.Function;

public final class FirstValueMapper implements Function {
    public static final FirstValueMapper INSTANCE = new FirstValueMapper();

    @Override
    public final Object apply(final Object o) {
        return ((FluidTankSyncService.TankSensorData)o).sensor;
    }
}
