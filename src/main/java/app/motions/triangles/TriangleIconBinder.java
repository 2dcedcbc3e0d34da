/*
 * Chooses and installs the icon for one triangle slot of a TrianglesView from whether a sensor
 * exists, is active and is triggered. The direction picks both the slot, through slotTable, and
 * the entry in the matching icon table.
 */
package app.motions.triangles;

import android.graphics.drawable.Drawable;

import de.galtario.supersense.ng.ui.motions.TrianglesView;

import app.motion.sensors.MotionSensorEntity;
import app.tanks.core.sensor.Direction;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableBiMap;

import androidx.appcompat.content.res.AppCompatResources;

public final class TriangleIconBinder implements TriangleIconProvider {

    public static void applyIconState(TrianglesView triangles,
                                      MotionSensorEntity sensor,
                                      Direction direction,
                                      boolean isTriggered) {
        // A non-null sensor must face the given direction, otherwise IllegalArgumentException is
        // thrown.
        Preconditions.checkArgument(sensor == null || sensor.sensor.direction == direction);

        // look up the triangle slot that shows this direction
        ImmutableBiMap<Direction, Integer> slots = slotTable;
        // Unboxing throws NullPointerException if slotTable has no entry for the direction.
        int slot = slots.get(direction);
        Integer iconResId;
        if (sensor == null) {
            iconResId = noSensorIcons.get(direction);
        } else if (sensor.isActive && !isTriggered) {
            iconResId = activeIcons.get(direction);
        } else if (!sensor.isActive) {
            iconResId = inactiveIcons.get(direction);
        } else {
            // An active sensor that is triggered gets no icon, so its slot is cleared.
            iconResId = null;
        }
        Drawable drawable;
        if (iconResId != null && (drawable = AppCompatResources.getDrawable(triangles.getContext(), iconResId)) != null) {
            // Mutating keeps state changes on this drawable from reaching others loaded from the
            // same resource.
            drawable = drawable.mutate();
            triangles.setTriangleDrawable(slot, drawable);
        } else {
            triangles.setTriangleDrawable(slot, null);
        }
    }

}
