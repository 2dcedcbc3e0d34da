package app.tanks.list;

import e.g.b.a.f_2;

public final class ItemValueExtractor implements f_2 {
    public static final ItemValueExtractor INSTANCE = new ItemValueExtractor();

    @Override
    public final Object apply(Object input) {
        // The input must be a TirePressureSensorEntity; any other type throws ClassCastException.
        return ((TirePressureSensorEntity) input).device;
    }
}
