package app.fluidtank.sync;

/**
 * Shared stateless instance that logs under the network tag.
 */
public final class TpmsSettingsPublishedLogger implements k.a.i0.a_2 {
    public static final TpmsSettingsPublishedLogger INSTANCE = new TpmsSettingsPublishedLogger();

    @Override
    public final void run() {
        w.a.a_2.a("network").f("Published TPMS settings");
    }
}
