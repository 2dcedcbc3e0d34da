package app.core.modules.sensors.ui.motions;

import com.google.common.collect.ImmutableBiMap;

import app.tanks.core.sensor.Direction;

/**
 * The triangle of a TrianglesView that shows each direction's sensor: 0 left, 1 top (front), 2
 * right and 3 bottom (back).
 */
public class TriangleMappings {

    public static final ImmutableBiMap<Direction, Integer> DIRECTION_LOCATIONS = ImmutableBiMap.of(
            Direction.Left, 0,
            Direction.Front, 1,
            Direction.Right, 2,
            Direction.Back, 3);
}
