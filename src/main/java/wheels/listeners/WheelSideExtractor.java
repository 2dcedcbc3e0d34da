/*
 * Stateless Guava Function, reached through INSTANCE, that returns a WheelEntity's position.side;
 * any non-WheelEntity input throws ClassCastException.
 */
package wheels.listeners;

import app.tirepressure.wheel.WheelEntity;

import com.google.common.base.Function;

public final class WheelSideExtractor implements Function {
    public static final WheelSideExtractor INSTANCE = new WheelSideExtractor();

    @Override
    public final Object apply(Object object) {
        return ((WheelEntity) object).position.side;
    }
}
