package app.ui.addplace;

import b.q.f_2;

import k.a.i0.g_2;

/**
 * Passes every event except ON_CREATE, compared by reference.
 */
public final class NotOnCreatePredicate implements g_2 {
    public static final NotOnCreatePredicate INSTANCE = new NotOnCreatePredicate();

    @Override
    public final boolean test(Object event) {
        f_2.a_2 it = (f_2.a_2) event;
        return it != f_2.a_2.ON_CREATE;
    }
}
