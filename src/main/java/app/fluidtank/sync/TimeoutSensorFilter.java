package app.fluidtank.sync;

import java.util.concurrent.TimeUnit;

import k.a.i0.f_2;
import k.a.k0.b_2;

/**
 * Applies a five-second window to each b_2 group, uses lastReadings.containsKey as the test, and
 * then hands the group to TankSensorSync.
 */
public final class TimeoutSensorFilter implements f_2 {

    public final FluidTankSyncService service;

    public TimeoutSensorFilter(FluidTankSyncService service) {
        this.service = service;
    }

    @Override
    public final Object apply(Object flow) {
        final k.a.r_2 group = (b_2) flow;
        return group.H(5L, TimeUnit.SECONDS)
                .R(service.lastReadings::containsKey)
                .l(new TankSensorSync(service));
    }
}
