package app.fluidtank.sync;

/**
 * Logs config sync failures under the network tag; only the error message is logged.
 */
public final class ConfigSyncErrorHandler implements k.a.i0.e_2 {
    public static final ConfigSyncErrorHandler INSTANCE = new ConfigSyncErrorHandler();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        w.a.a_2.a("network").l("Failure during config sync: %s", error.getMessage());
    }
}
