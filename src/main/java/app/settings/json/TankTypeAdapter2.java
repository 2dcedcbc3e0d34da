/*
 * Converts TankType to and from the strings stored under "type" in settings files, and
 * ConfigurationIo.createGson registers it. The two switches are inverses of each other, so each of
 * the seven named constants survives an export and import round trip.
 */
package app.settings.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.tank.sensor.TankType;

public class TankTypeAdapter2 extends TypeAdapter {

    @Override
    public Object read(JsonReader in) throws java.io.IOException {
        if (!in.hasNext()) return null;
        String value = in.nextString();
        switch (value) {
            case "fresh":
                // Water is stored as "fresh", not under its own name, so "water" in a file falls
                // to the default branch and throws.
                return TankType.Water;
            case "gray":
                return TankType.Gray;
            case "black":
                return TankType.Black;
            case "diesel":
                return TankType.Diesel;
            case "gas":
                return TankType.Gas;
            case "gas_bottle":
                return TankType.GasBottle;
            case "individual":
                return TankType.Individual;
            default:
                // Matching is exact and case-sensitive; the exception becomes an IOException in
                // importFromReader.
                throw new IllegalArgumentException("Unexpected value: " + value);
        }
    }

    @Override
    public void write(JsonWriter out, Object object) throws java.io.IOException {
        TankType value = (TankType) object;
        if (value == null) {
            out.nullValue();
        } else {
            String newValue;
            switch (value) {
                case Water:
                    newValue = "fresh";
                    break;
                case Gray:
                    newValue = "gray";
                    break;
                case Black:
                    newValue = "black";
                    break;
                case Diesel:
                    newValue = "diesel";
                    break;
                case Gas:
                    newValue = "gas";
                    break;
                case GasBottle:
                    // GasBottle is written with an underscore, matching the "gas_bottle" read
                    // case.
                    newValue = "gas_bottle";
                    break;
                case Individual:
                    newValue = "individual";
                    break;
                default:
                    // Reached only by a TankType constant not listed above, which makes the export
                    // fail.
                    throw new IllegalArgumentException("Unexpected value: " + value);
            }
            out.value(newValue);
        }
    }

}
