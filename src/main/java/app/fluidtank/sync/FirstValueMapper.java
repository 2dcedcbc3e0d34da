package app.fluidtank.sync;

import e.g.b.a.f_2;

/**
 * Reduces TankSensorData to its sensor field. Any other input type throws ClassCastException.
 */
public final class FirstValueMapper implements f_2 {
    public static final FirstValueMapper INSTANCE = new FirstValueMapper();

    @Override
    public final Object apply(final Object o) {
        return ((FluidTankSyncService.TankSensorData)o).sensor;
    }
}
