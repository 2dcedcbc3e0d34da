/*
 * When run, pushes true into the store's enabledSubject, so that subscribers of the subject
 * receive the enabled state.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Action;

public final class MarkReadyAction implements Action {
    public final FluidTankSyncService store;

    public MarkReadyAction(final FluidTankSyncService store) {
        super();
        this.store = store;
    }

    @Override
    public final void run() {
        this.store.enabledSubject.onNext(true);
    }
}
