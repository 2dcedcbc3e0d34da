package app.fluidtank.sync;

import java.util.List;

import k.a.i0.f_2;

/**
 * Shared stateless instance; only the first element is kept.
 */
public final class FirstItemOrEmpty implements f_2 {
    public static final FirstItemOrEmpty INSTANCE = new FirstItemOrEmpty();

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        return list.isEmpty() ? k.a.j0.e.c.f_2.j : k.a.m_2.h(list.get(0));
    }
}
