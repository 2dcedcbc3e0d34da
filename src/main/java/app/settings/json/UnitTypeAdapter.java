/*
 * Converts CapacityUnit to and from the short unit symbols in settings files, and
 * ConfigurationIo.createGson registers it. Reading accepts any letter case while writing always
 * emits lowercase, so a unit read as "KG" is exported again as "kg".
 */
package app.settings.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.tank.sensor.CapacityUnit;

public class UnitTypeAdapter extends TypeAdapter {

    @Override
    public Object read(JsonReader in) throws java.io.IOException {
        if (!in.hasNext()) return null;
        // Lowercasing first lets "L", "Kg" or "CM" match the lowercase cases below; for example,
        // "L" becomes "l" and reads as Liters.
        String value = in.nextString().toLowerCase();
        switch (value) {
            case "l":
                return CapacityUnit.Liters;
            case "kg":
                return CapacityUnit.Kilograms;
            // Grams use "gr", so a plain "g" is rejected as unexpected.
            case "gr":
                return CapacityUnit.Grams;
            case "mg":
                return CapacityUnit.Milligrams;
            case "t":
                return CapacityUnit.Tons;
            case "cm":
                return CapacityUnit.Centimeters;
            // "m" means meters and "mg" means milligrams; the match is on the whole string, so the
            // two never collide.
            case "m":
                return CapacityUnit.Meters;
            default:
                // The message shows the lowercased text, not the raw input.
                throw new IllegalArgumentException("Unexpected value: " + value);
        }
    }

    @Override
    public void write(JsonWriter out, Object object) throws java.io.IOException {
        CapacityUnit value = (CapacityUnit) object;
        if (value == null) {
            out.nullValue();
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
            out.value(newValue);
        }
    }

}
