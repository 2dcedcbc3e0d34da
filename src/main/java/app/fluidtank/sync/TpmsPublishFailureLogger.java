package app.fluidtank.sync;

import k.a.i0.e_2;

/**
 * Logs the publish failure with its throwable, so the stack trace is kept.
 */
public final class TpmsPublishFailureLogger implements e_2 {

    public static final TpmsPublishFailureLogger INSTANCE = new TpmsPublishFailureLogger();

    @Override
    public final void accept(Object o) {
        final Throwable throwable = (Throwable) o;
        w.a.a_2.a("network").c(throwable, "Failed to publish TPMS profile");
    }
}
