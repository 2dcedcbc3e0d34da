/*
 * Error callback that logs a TPMS sync failure at warning level with only the throwable's message,
 * not its stack trace.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Consumer;

public final class TpmsSyncErrorLogger implements Consumer {

    public static final TpmsSyncErrorLogger INSTANCE = new TpmsSyncErrorLogger();

    @Override
    public final void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        timber.log.Timber.tag("network").w("Failure during tpms sync: %s",
                throwable.getMessage());
    }
}
