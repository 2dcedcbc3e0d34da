package app.fluidtank.sync;

/**
 * Hands Boolean.TRUE to syncFinished when the sync action runs.
 */
public final class SyncCompleteAction implements k.a.i0.a_2 {
    public final TpmsSyncService service;

    @Override
    public final void run() {
        service.syncFinished.e(Boolean.TRUE);
    }

    public SyncCompleteAction(TpmsSyncService service) {
        this.service = service;
    }
}
