/*
 * Logs a config sync failure as a warning under the "network" tag, giving only the throwable's
 * message, which may be null.
 */
package app.fluidtank.sync;

public final class ConfigSyncErrorHandler implements io.reactivex.functions.Consumer {
    public static final ConfigSyncErrorHandler INSTANCE = new ConfigSyncErrorHandler();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        timber.log.Timber.tag("network").w("Failure during config sync: %s", error.getMessage());
    }
}
