package app.fluidtank.sync;

import k.a.i0.e_2;

/**
 * Only the message is logged, not the throwable. A null message prints as "null".
 */
public final class TpmsSyncErrorLogger implements e_2 {

    public static final TpmsSyncErrorLogger INSTANCE = new TpmsSyncErrorLogger();

    @Override
    public final void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        w.a.a_2.a("network").l("Failure during tpms sync: %s",
                throwable.getMessage());
    }
}
