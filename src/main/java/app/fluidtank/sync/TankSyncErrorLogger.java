package app.fluidtank.sync;

/**
 * Only the throwable's message is logged, not its stack trace.
 */
public final class TankSyncErrorLogger implements k.a.i0.e_2 {
    public static final TankSyncErrorLogger INSTANCE = new TankSyncErrorLogger();

    @Override
    public final void accept(Object obj) {
        w.a.a_2.a("network").l("Failure during tank sync: %s", ((Throwable) obj).getMessage());
    }
}
