/*
 * Action that, each time it runs, pushes true into the service's activeSubject for its
 * subscribers.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Action;

public final class SensorRefreshAction implements Action {

    public final FluidTankSyncService service;

    public SensorRefreshAction(FluidTankSyncService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.activeSubject.onNext(true);
    }
}
