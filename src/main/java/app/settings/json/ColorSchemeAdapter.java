/*
 * Converts the tank color enum to and from the lowercase names used in exported settings files,
 * and createGson registers it for TankColor. write and read use the same eight names, so an
 * exported color reads back as the same constant: Turquoise is written as "turquoise" and read
 * back as Turquoise.
 */
package app.settings.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.tank.sensor.TankColor;

public class ColorSchemeAdapter extends TypeAdapter {

    @Override
    public Object read(JsonReader in) throws java.io.IOException {
        // Reading is case-sensitive, so "Green" matches no case and ends in the default branch.
        if (!in.hasNext()) return null;
        String value = in.nextString();
        switch (value) {
            case "green":
                return TankColor.Green;
            case "gray":
                return TankColor.Gray;
            case "black":
                return TankColor.Black;
            case "yellow":
                return TankColor.Yellow;
            case "red":
                return TankColor.Red;
            case "orange":
                return TankColor.Orange;
            case "turquoise":
                return TankColor.Turquoise;
            case "blue":
                return TankColor.Blue;
            default:
                // An unknown name such as "pink" throws IllegalArgumentException, which
                // importFromReader catches as a RuntimeException and rethrows as an IOException,
                // failing the whole import.
                throw new IllegalArgumentException("Unexpected value: " + value);
        }
    }

    @Override
    public void write(JsonWriter out, Object object) throws java.io.IOException {
        TankColor value = (TankColor) object;
        if (value == null) {
            // A null color is written as JSON null, but Gson's default settings drop null fields,
            // so no colorscheme key appears at all.
            out.nullValue();
        } else {
            String newValue;
            switch (value) {
                case Green:
                    newValue = "green";
                    break;
                case Gray:
                    newValue = "gray";
                    break;
                case Black:
                    newValue = "black";
                    break;
                case Yellow:
                    newValue = "yellow";
                    break;
                case Red:
                    newValue = "red";
                    break;
                case Orange:
                    newValue = "orange";
                    break;
                case Turquoise:
                    newValue = "turquoise";
                    break;
                case Blue:
                    newValue = "blue";
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected value: " + value);
            }
            out.value(newValue);
        }
    }

}
