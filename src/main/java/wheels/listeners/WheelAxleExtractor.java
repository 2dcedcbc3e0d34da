package wheels.listeners;

import app.tirepressure.wheel.WheelEntity;

import e.g.b.a.f_2;

/**
 * Stateless, so one shared INSTANCE serves all uses. Non-WheelEntity input throws.
 */
public final class WheelAxleExtractor implements f_2 {
    public static final WheelAxleExtractor INSTANCE = new WheelAxleExtractor();

    @Override
    public final Object apply(Object object) {
        return ((WheelEntity) object).position.axle;
    }
}
