package app.fluidtank.sync;

import k.a.i0.e_2;

/**
 * Ignores its input and only logs the start of a profile fetch under the "network" tag.
 */
public final class FetchLogger implements e_2 {
    public static final FetchLogger INSTANCE = new FetchLogger();

    @Override
    public final void accept(final Object o) {
        w.a.a_2.a("network").f("Fetching/creating remote TPMS profile...");
    }
}
