/*
 * Keeps a TankSensorData item only when its sensor is already a key in the service's lastReadings
 * map; TpmsProfileSyncFunction uses it to filter its grouped results.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Predicate;

public final class ProfileKnownPredicate implements Predicate {
    public final FluidTankSyncService service;

    @Override
    public final boolean test(Object o) {
        FluidTankSyncService service = this.service;
        FluidTankSyncService.TankSensorData data = (FluidTankSyncService.TankSensorData) o;
        return service.lastReadings.containsKey(data.sensor);
    }

    public ProfileKnownPredicate(FluidTankSyncService service) {
        this.service = service;
    }
}
