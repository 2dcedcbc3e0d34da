package app.fluidtank.sync;

import k.a.i0.f_2;
import k.a.j0.e.e.c0;
import k.a.k0.b_2;

/**
 * Wraps each b_2 group in c0 with a null second argument. Other input types fail the cast.
 */
public final class SingleOptionalMapper implements f_2 {

    public static final SingleOptionalMapper INSTANCE = new SingleOptionalMapper();

    @Override
    public final Object apply(Object value) {
        final b_2 group = (b_2) value;
        return new c0<>(group, null);
    }
}
