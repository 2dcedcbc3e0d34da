package wheels.listeners;

import app.tirepressure.wheel.WheelEntity;

import e.g.b.a.f_2;

/**
 * Stateless, so one shared INSTANCE serves all uses. Non-WheelEntity input throws.
 */
public final class WheelSlotExtractor implements f_2 {
    public static final WheelSlotExtractor INSTANCE = new WheelSlotExtractor();

    @Override
    public final Object apply(Object object) {
        return ((WheelEntity) object).position.slot;
    }
}
