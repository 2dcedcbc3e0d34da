package app.fluidtank.sync;

import k.a.i0.a_2;

/**
 * Each run passes true to activeSubject and takes no input.
 */
public final class SensorRefreshAction implements a_2 {

    public final FluidTankSyncService service;

    public SensorRefreshAction(FluidTankSyncService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.activeSubject.e(true);
    }
}
