package app.motions.triangles;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableMap;

import de.galtario.digicamper.R;

import app.core.modules.sensors.ui.motions.TriangleMappings;
import app.tanks.core.sensor.Direction;

/**
 * The triangle that shows each direction, and the fill of a triangle by the state of the
 * direction's sensor: none, armed or not armed.
 */
public interface TriangleIconProvider {

    ImmutableBiMap<Direction, Integer> slotTable = TriangleMappings.DIRECTION_LOCATIONS;

    ImmutableMap<Direction, Integer> noSensorIcons = forEachDirection(R.drawable.triangle_no_sensor);

    ImmutableMap<Direction, Integer> activeIcons = forEachDirection(R.drawable.triangle_sensor_active);

    ImmutableMap<Direction, Integer> inactiveIcons = forEachDirection(R.drawable.triangle_sensor_inactive);

    static ImmutableMap<Direction, Integer> forEachDirection(int drawable) {
        return ImmutableMap.of(Direction.Front, drawable, Direction.Left, drawable,
                Direction.Right, drawable, Direction.Back, drawable);
    }
}
