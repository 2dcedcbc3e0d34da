/*
 * Maps each CapacityUnit to the string resource id of its display label.
 * SensorSettingsFragment.updateCapacityUnitEntries resolves these ids with getString to fill the
 * unit list, and the single stateless INSTANCE is shared.
 */
package app.settings.base;

import de.galtario.digicamper.R;

import app.tank.sensor.CapacityUnit;

import com.google.common.base.Function;

public final class CapacityUnitLabelMapper implements Function<CapacityUnit, Integer> {
    public static final CapacityUnitLabelMapper INSTANCE = new CapacityUnitLabelMapper();

    @Override
    public final Integer apply(CapacityUnit input) {
        // The switch uses declaration position, not constant names, so reordering or inserting
        // CapacityUnit constants changes the label each unit gets. Positions 0 to 6 are mapped,
        // any later constant throws IllegalArgumentException, and a null input fails at ordinal().
        switch (input.ordinal()) {
            case 0:
                return Integer.valueOf(R.string.tankcapacity_unit_liters);
            case 1:
                return Integer.valueOf(R.string.tankcapacity_unit_kilograms);
            case 2:
                return Integer.valueOf(R.string.tankcapacity_unit_grams);
            case 3:
                return Integer.valueOf(R.string.tankcapacity_unit_centimeters);
            case 4:
                return Integer.valueOf(R.string.tankcapacity_unit_meters);
            case 5:
                return Integer.valueOf(R.string.tankcapacity_unit_milligrams);
            case 6:
                return Integer.valueOf(R.string.tankcapacity_unit_tons);
            default:
                throw new IllegalArgumentException("Unhandled value:" + input);
        }
    }
}
