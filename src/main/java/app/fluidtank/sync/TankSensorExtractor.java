/*
 * Extracts the first component of an androidx Pair as a DeviceTankSensor; a pair whose first value
 * has another type fails the cast.
 */
package app.fluidtank.sync;

import androidx.core.util.Pair;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import com.google.common.base.Function;

public final class TankSensorExtractor implements Function {

    public static final TankSensorExtractor INSTANCE = new TankSensorExtractor();

    @Override
    public final Object apply(Object pair) {
        return (DeviceTankSensor) ((Pair) pair).first;
    }
}
