/*
 * Holds the sensor_id argument of the tank description screen in a map and gives it value
 * semantics. Two instances are equal only when both are of exactly this class, agree on whether
 * sensor_id is present and hold equal sensors, with null matching null.
 */
package app.ui.calibrate;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.util.HashMap;

public class CalibrateTankDescriptionFragmentArgs {
    public final HashMap arguments = new HashMap();

    public DeviceTankSensor getSensorId() {
        return (DeviceTankSensor) arguments.get("sensor_id");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || CalibrateTankDescriptionFragmentArgs.class != object.getClass()) {
            return false;
        }
        CalibrateTankDescriptionFragmentArgs that = (CalibrateTankDescriptionFragmentArgs) object;
        if (arguments.containsKey("sensor_id") != that.arguments.containsKey("sensor_id")) {
            return false;
        }
        if (getSensorId() != null ? !getSensorId()
                .equals(that.getSensorId()) : that.getSensorId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only the sensor feeds the hash, so a null or absent sensor gives 31 * 1 + 0 = 31.
        result = 31 * result + (getSensorId() != null ? getSensorId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CalibrateTankDescriptionFragmentArgs{"
                + "sensorId=" + getSensorId()
                + "}";
    }
}
