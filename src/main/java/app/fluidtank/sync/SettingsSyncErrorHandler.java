package app.fluidtank.sync;

/**
 * Logs settings sync failures under the network tag; only the error message is logged.
 */
public final class SettingsSyncErrorHandler implements k.a.i0.e_2 {
    public static final SettingsSyncErrorHandler INSTANCE = new SettingsSyncErrorHandler();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        w.a.a_2.a("network").l("Failure during settings sync: %s", error.getMessage());
    }
}
