package app.settings.json;

import e.g.d.b0;
import e.g.d.g0.a_2;
import e.g.d.g0.c_2;

import app.tank.sensor.CapacityUnit;

/**
 * Maps CapacityUnit to the short strings used in settings files and back. Both switches must list
 * the same pairs, or an exported file will not re-import.
 */
public class UnitTypeAdapter extends b0 {

    @Override
    public Object a(a_2 in) {
        if (!in.a0()) return null;
        // Lower-casing makes reading case-insensitive, so "KG" reads as Kilograms. Writing always
        // emits lower case.
        String value = in.l0().toLowerCase();
        switch (value) {
            case "l":
                return CapacityUnit.Liters;
            case "kg":
                return CapacityUnit.Kilograms;
            case "gr":
                return CapacityUnit.Grams;
            case "mg":
                return CapacityUnit.Milligrams;
            case "t":
                return CapacityUnit.Tons;
            case "cm":
                return CapacityUnit.Centimeters;
            case "m":
                return CapacityUnit.Meters;
            default:
                // Unknown strings throw here, and importFromReader reports any such runtime
                // exception as an IOException.
                throw new IllegalArgumentException("Unexpected value: " + value);
        }
    }

    @Override
    public void b(c_2 out, Object object) {
        CapacityUnit value = (CapacityUnit) object;
        if (value == null) {
            out.a0();
        } else {
            String newValue;
            switch (value) {
                case Liters:
                    newValue = "l";
                    break;
                case Kilograms:
                    newValue = "kg";
                    break;
                case Grams:
                    newValue = "gr";
                    break;
                case Milligrams:
                    newValue = "mg";
                    break;
                case Tons:
                    newValue = "t";
                    break;
                case Centimeters:
                    newValue = "cm";
                    break;
                case Meters:
                    newValue = "m";
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected value: " + value);
            }
            out.i0(newValue);
        }
    }

}
