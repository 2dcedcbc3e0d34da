/*
 * Maps a FluidTankSyncService.TankSensorData to its sensor field and drops the rest of the record.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Function;

public final class ResponseDataExtractor implements Function {

    public static final ResponseDataExtractor INSTANCE = new ResponseDataExtractor();

    @Override
    public final Object apply(Object tankSensorData) {
        return ((FluidTankSyncService.TankSensorData) tankSensorData).sensor;
    }
}
