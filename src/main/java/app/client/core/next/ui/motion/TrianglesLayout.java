package app.client.core.next.ui.motion;

import com.google.common.collect.ImmutableBiMap;

import app.core.modules.sensors.ui.motions.TriangleMappings;
import app.tanks.core.sensor.Direction;

/**
 * The triangles' places under the name the sensor selection uses.
 */
public class TrianglesLayout extends TriangleMappings {

    /** Alias of DIRECTION_LOCATIONS. */
    public static final ImmutableBiMap<Direction, Integer> DIRECTIONS = DIRECTION_LOCATIONS;
}
