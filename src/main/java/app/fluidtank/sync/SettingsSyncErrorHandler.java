/*
 * Logs a settings sync failure as a warning under the "network" tag, giving only the throwable's
 * message; input that is not a Throwable fails the cast.
 */
package app.fluidtank.sync;

public final class SettingsSyncErrorHandler implements io.reactivex.functions.Consumer {
    public static final SettingsSyncErrorHandler INSTANCE = new SettingsSyncErrorHandler();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        timber.log.Timber.tag("network").w("Failure during settings sync: %s", error.getMessage());
    }
}
