/*
 * Completion action that logs an info line under network-retry when pending tank sensors finish
 * syncing. One shared instance.
 */
package app.fluidtank.sync;

public final class RetrySyncSuccessLogger implements io.reactivex.functions.Action {
    public static final RetrySyncSuccessLogger INSTANCE = new RetrySyncSuccessLogger();

    @Override
    public final void run() {
        timber.log.Timber.tag("network-retry").i("Succeeded to sync pending tank sensors");
    }
}
