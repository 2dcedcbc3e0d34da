/*
 * Error callback that logs a failed TPMS profile publish at error level, including the throwable's
 * stack trace.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Consumer;

public final class TpmsPublishFailureLogger implements Consumer {

    public static final TpmsPublishFailureLogger INSTANCE = new TpmsPublishFailureLogger();

    @Override
    public final void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        timber.log.Timber.tag("network").e(throwable, "Failed to publish TPMS profile");
    }
}
