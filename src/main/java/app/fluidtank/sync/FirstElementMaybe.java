package app.fluidtank.sync;

import java.util.List;

import k.a.i0.f_2;

/**
 * An empty list yields the empty constant j. Otherwise only the first element is emitted; for
 * example, [a, b] gives a.
 */
public final class FirstElementMaybe implements f_2 {

    public static final FirstElementMaybe INSTANCE = new FirstElementMaybe();

    @Override
    public final Object apply(Object o) {
        final List sensors = (List) o;
        return sensors.isEmpty() ? k.a.j0.e.c.f_2.j : k.a.m_2.h(sensors.get(0));
    }
}
