/*
 * Pushes Boolean.TRUE into the service's syncFinished stream each time the action runs.
 */
package app.fluidtank.sync;

public final class SyncCompleteAction implements io.reactivex.functions.Action {
    public final TpmsSyncService service;

    @Override
    public final void run() {
        service.syncFinished.onNext(Boolean.TRUE);
    }

    public SyncCompleteAction(TpmsSyncService service) {
        this.service = service;
    }
}
