package app.tank.sensor;

import java.util.EnumSet;
import java.util.Set;

/**
 * Unit of a tank's capacity. Configurations store the ordinal, so the order is fixed.
 */
public enum CapacityUnit {
    Liters,
    Kilograms,
    Grams,
    Centimeters,
    Meters,
    Milligrams,
    Tons;

    /**
     * The units of weight.
     */
    public static final Set<CapacityUnit> KILOGRAM_UNITS = EnumSet.of(Kilograms, Grams, Milligrams, Tons);

    /**
     * The value of this unit in the capacity unit preference.
     */
    public int getIndex() {
        return ordinal();
    }

}
