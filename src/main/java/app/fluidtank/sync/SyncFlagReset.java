/*
 * Action that sets started on the held TpmsSyncService back to false each time it runs.
 */
package app.fluidtank.sync;

public final class SyncFlagReset implements io.reactivex.functions.Action {
    public final TpmsSyncService repository;

    @Override
    public final void run() {
        this.repository.started = false;
    }

    public SyncFlagReset(TpmsSyncService tpmsSyncService) {
        this.repository = tpmsSyncService;
    }
}
