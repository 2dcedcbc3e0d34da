package app.fluidtank.sync;

import k.a.i0.f_2;

/**
 * Extracts the sensor field from each TankSensorData. Other input types fail the cast.
 */
public final class ResponseDataExtractor implements f_2 {

    public static final ResponseDataExtractor INSTANCE = new ResponseDataExtractor();

    @Override
    public final Object apply(Object tankSensorData) {
        return ((FluidTankSyncService.TankSensorData) tankSensorData).sensor;
    }
}
