/*
 * Error consumer that logs a warning under the network tag with the message of the Throwable
 * raised during tank sync.
 */
package app.fluidtank.sync;

public final class TankSyncErrorLogger implements io.reactivex.functions.Consumer {
    public static final TankSyncErrorLogger INSTANCE = new TankSyncErrorLogger();

    @Override
    public final void accept(Object obj) {
        timber.log.Timber.tag("network").w("Failure during tank sync: %s", ((Throwable) obj).getMessage());
    }
}
