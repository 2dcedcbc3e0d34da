package app.fluidtank.sync;

import java.util.List;

import k.a.i0.g_2;

/**
 * Lets only non-empty lists through. An empty list is rejected.
 */
public final class NonEmptyListFilter implements g_2 {

    public static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

    @Override
    public final boolean test(Object pairs) {
        return !((List) pairs).isEmpty();
    }
}
