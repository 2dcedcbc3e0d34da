package app.fluidtank.sync;

import b.i.j.b_2;

import e.g.b.a.f_2;

/**
 * Returns the pair's second element as the tank id; a non-String value fails the cast.
 */
public final class TankIdFromPairFunction implements f_2 {
    public static final TankIdFromPairFunction INSTANCE = new TankIdFromPairFunction();

    @Override
    public final Object apply(Object o) {
        return (String) ((b_2) o).b;
    }
}
