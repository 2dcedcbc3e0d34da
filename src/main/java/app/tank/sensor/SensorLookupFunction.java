/*
 * Guava Function that looks a string up in a fixed bidirectional map of Directions; strings that
 * are not in the map yield null.
 */
package app.tank.sensor;

import app.tanks.core.sensor.Direction;

import com.google.common.base.Function;

public final class SensorLookupFunction implements Function<String, Direction> {
    public final com.google.common.collect.ImmutableBiMap<String, Direction> lookup;

    public SensorLookupFunction(com.google.common.collect.ImmutableBiMap<String, Direction> lookup) {
        this.lookup = lookup;
    }

    @Override
    public Direction apply(String s) {
        return lookup.get(s);
    }
}
