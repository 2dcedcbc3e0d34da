/*
 * Completion action that writes an info line under the network-retry tag when pending TPMS sensors
 * sync successfully. One shared instance.
 */
package app.fluidtank.sync;

public final class PendingSensorSyncSuccessLogger implements io.reactivex.functions.Action {
    public static final PendingSensorSyncSuccessLogger INSTANCE = new PendingSensorSyncSuccessLogger();

    @Override
    public final void run() {
        timber.log.Timber.tag("network-retry").i("Succeeded to sync pending TPMS sensors");
    }
}
