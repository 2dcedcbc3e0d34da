package app.fluidtank.sync;

import k.a.i0.a_2;

/**
 * Emits true on enabledSubject every time it runs.
 */
public final class MarkReadyAction implements a_2 {
    public final FluidTankSyncService store;

    public MarkReadyAction(final FluidTankSyncService store) {
        super();
        this.store = store;
    }

    @Override
    public final void run() {
        this.store.enabledSubject.e(true);
    }
}
