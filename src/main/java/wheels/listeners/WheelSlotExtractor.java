/*
 * Shared stateless Guava Function that reads position.slot from a WheelEntity; the input must be a
 * WheelEntity or the cast fails.
 */
package wheels.listeners;

import app.tirepressure.wheel.WheelEntity;

import com.google.common.base.Function;

public final class WheelSlotExtractor implements Function {
    public static final WheelSlotExtractor INSTANCE = new WheelSlotExtractor();

    @Override
    public final Object apply(Object object) {
        return ((WheelEntity) object).position.slot;
    }
}
