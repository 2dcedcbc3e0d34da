package wheels.listeners;

import app.tirepressure.wheel.WheelEntity;

import com.google.common.base.Function;

/**
 * Stateless, so one shared INSTANCE serves all uses. Non-WheelEntity input throws.
 */
public final class WheelSExtractor implements Function {
    public static final WheelSExtractor INSTANCE = new WheelSExtractor();

    @Override
    public final Object apply(Object object) {
        return ((WheelEntity) object).position.side;
    }
}
