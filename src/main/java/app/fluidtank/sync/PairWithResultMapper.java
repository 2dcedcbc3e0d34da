package app.fluidtank.sync;

import b.i.j.b_2;

import k.a.i0.f_2;

/**
 * Keeps the pair's first element and replaces the second with the incoming String.
 */
public final class PairWithResultMapper implements f_2 {
    public final b_2 pair;

    public PairWithResultMapper(final b_2 pair) {
        super();
        this.pair = pair;
    }

    @Override
    public final Object apply(final Object o) {
        // Example: (sensor, token) with input "p1" gives (sensor, "p1").
        return new b_2(this.pair.a, (String)o);
    }
}
