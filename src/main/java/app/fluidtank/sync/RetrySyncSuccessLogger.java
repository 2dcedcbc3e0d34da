package app.fluidtank.sync;

/**
 * Shared stateless instance that logs under the network-retry tag.
 */
public final class RetrySyncSuccessLogger implements k.a.i0.a_2 {
    public static final RetrySyncSuccessLogger INSTANCE = new RetrySyncSuccessLogger();

    @Override
    public final void run() {
        w.a.a_2.a("network-retry").f("Succeeded to sync pending tank sensors");
    }
}
