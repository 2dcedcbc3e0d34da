package app.fluidtank.sync;

public final class RetrySyncErrorLogger implements k.a.i0.e_2 {
    public static final RetrySyncErrorLogger INSTANCE = new RetrySyncErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        w.a.a_2.a("network-retry").l("Failed to sync pending TPMS sensors: %s", th.getMessage());
    }
}
