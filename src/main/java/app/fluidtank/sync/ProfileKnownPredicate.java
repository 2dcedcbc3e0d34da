package app.fluidtank.sync;

import k.a.i0.g_2;

/**
 * Passes only data whose sensor is a key in lastReadings; a key mapped to null still passes.
 */
public final class ProfileKnownPredicate implements g_2 {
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
