/*
 * Returns the second element of a Pair as a String sensor id; any other type in that slot fails
 * the cast.
 */
package app.fluidtank.sync;

import androidx.core.util.Pair;

import com.google.common.base.Function;

public final class SensorIdFromPairFunction implements Function {
    public static final SensorIdFromPairFunction INSTANCE = new SensorIdFromPairFunction();

    @Override
    public final Object apply(Object o) {
        return (String) ((Pair) o).second;
    }
}
