package app.fluidtank.sync;

/**
 * Shared stateless instance that logs under the network-retry tag.
 */
public final class PendingSensorSyncSuccessLogger implements k.a.i0.a_2 {
    public static final PendingSensorSyncSuccessLogger INSTANCE = new PendingSensorSyncSuccessLogger();

    @Override
    public final void run() {
        w.a.a_2.a("network-retry").f("Succeeded to sync pending TPMS sensors");
    }
}
