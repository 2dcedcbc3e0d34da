package app.fluidtank.sync;

import b.i.j.b_2;

import e.g.b.a.f_2;

/**
 * Returns the pair's second element as the sensor id; a non-String value fails the cast.
 */
public final class SensorIdFromPairFunction implements f_2 {
    public static final SensorIdFromPairFunction INSTANCE = new SensorIdFromPairFunction();

    @Override
    public final Object apply(Object o) {
        return (String) ((b_2) o).b;
    }
}
