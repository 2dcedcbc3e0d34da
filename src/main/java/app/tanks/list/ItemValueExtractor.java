/*
 * Stateless Guava function, shared through INSTANCE, that maps a tire pressure sensor entity to
 * its device field.
 */
package app.tanks.list;

import com.google.common.base.Function;

public final class ItemValueExtractor implements Function {
    public static final ItemValueExtractor INSTANCE = new ItemValueExtractor();

    @Override
    public final Object apply(Object input) {
        return ((TirePressureSensorEntity) input).device;
    }
}
