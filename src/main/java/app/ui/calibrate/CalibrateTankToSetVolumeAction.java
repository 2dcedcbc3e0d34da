/*
 * Navigation directions to the set-volume step, carrying a required tank sensor under the key
 * sensor_id. The constructor rejects a null sensor with IllegalArgumentException, getArguments
 * writes the stored sensor into a Bundle, and getActionId names the action. Equality and hashing
 * cover the sensor, and the hash also mixes in the action id.
 */
package app.ui.calibrate;

import android.os.Bundle;
import android.os.Parcelable;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class CalibrateTankToSetVolumeAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public CalibrateTankToSetVolumeAction(DeviceTankSensor sensorId, CalibrateTankDescriptionArgsMarker marker) {
        if (sensorId == null) {
            throw new IllegalArgumentException(
                    "Argument \"sensor_id\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("sensor_id", sensorId);
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (arguments.containsKey("sensor_id")) {
            DeviceTankSensor sensorId = (DeviceTankSensor) arguments.get("sensor_id");
            // The Bundle method is chosen by the declared type DeviceTankSensor, not by the object
            // at runtime. Parcelable is tried first, then Serializable, and if the type is
            // neither, every call throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(DeviceTankSensor.class) || sensorId == null) {
                result.putParcelable("sensor_id", Parcelable.class.cast(sensorId));
            } else if (Serializable.class.isAssignableFrom(DeviceTankSensor.class)) {
                result.putSerializable("sensor_id", Serializable.class.cast(sensorId));
            } else {
                throw new UnsupportedOperationException(DeviceTankSensor.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_set_volume;
    }

    /** Same as getActionId. */
    public int b() {
        // Delegates so that hashCode and getActionId always use the same id.
        return getActionId();
    }

    public DeviceTankSensor getSensor() {
        return (DeviceTankSensor) arguments.get("sensor_id");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || CalibrateTankToSetVolumeAction.class != object.getClass()) {
            return false;
        }
        CalibrateTankToSetVolumeAction that = (CalibrateTankToSetVolumeAction) object;
        if (arguments.containsKey("sensor_id") != that.arguments.containsKey("sensor_id")) {
            return false;
        }
        // Null-safe comparison: two null sensors are equal, but a null and a non-null sensor are
        // not.
        if (getSensor() != null ? !getSensor().equals(that.getSensor())
                : that.getSensor() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getSensor() != null ? getSensor().hashCode() : 0);
        // Example: a sensor hash of 5 and an action id of 7 give 31 * (31 * 1 + 5) + 7 = 1123.
        result = 31 * result + b();
        return result;
    }

    @Override
    public String toString() {
        return "ActionSetVolume(actionId=" + R.id.action_set_volume + "){"
                + "sensorId=" + getSensor()
                + "}";
    }
}
