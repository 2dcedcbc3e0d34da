/*
 * Error consumer that logs a warning under the network-retry tag with the message of the Throwable
 * received when a retry of pending TPMS sensors fails.
 */
package app.fluidtank.sync;

public final class RetrySyncErrorLogger implements io.reactivex.functions.Consumer {
    public static final RetrySyncErrorLogger INSTANCE = new RetrySyncErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        timber.log.Timber.tag("network-retry").w("Failed to sync pending TPMS sensors: %s", th.getMessage());
    }
}
