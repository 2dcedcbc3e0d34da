/*
 * Navigation directions to the fill-tank step, carrying a required tank sensor and a try_quit flag
 * that reads as false when it is absent. The constructor stores only the sensor, and getArguments
 * writes try_quit as false whenever the map holds no try_quit entry. These are the same two keys
 * that FillTankForCalibrationFragmentArgs.fromBundle reads.
 */
package app.ui.calibrate;

import android.os.Bundle;
import android.os.Parcelable;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class FillTankAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public FillTankAction(DeviceTankSensor sensorId, CalibrateTankVolumeArgsMarker marker) {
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
            // The Bundle method is chosen by the declared type DeviceTankSensor: Parcelable first,
            // then Serializable. If the type is neither, every call throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(DeviceTankSensor.class) || sensorId == null) {
                result.putParcelable("sensor_id", Parcelable.class.cast(sensorId));
            } else if (Serializable.class.isAssignableFrom(DeviceTankSensor.class)) {
                result.putSerializable("sensor_id", Serializable.class.cast(sensorId));
            } else {
                throw new UnsupportedOperationException(DeviceTankSensor.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // try_quit is always written, so the Bundle holds it even when the map does not.
        result.putBoolean(
                "try_quit",
                arguments.containsKey("try_quit") ? (boolean) arguments.get("try_quit") : false
        );
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_fill_tank;
    }

    /** Same as getActionId. */
    public int b() {
        return getActionId();
    }

    public DeviceTankSensor getSensor() {
        return (DeviceTankSensor) arguments.get("sensor_id");
    }

    public boolean isTryQuit() {
        // The map holds Object values, so a present try_quit entry must be a non-null Boolean for
        // this unboxing cast to succeed.
        return arguments.containsKey("try_quit") ? (boolean) arguments.get("try_quit") : false;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || FillTankAction.class != object.getClass()) {
            return false;
        }
        FillTankAction that = (FillTankAction) object;
        if (arguments.containsKey("sensor_id") != that.arguments.containsKey("sensor_id")) {
            return false;
        }
        if (getSensor() != null ? !getSensor().equals(that.getSensor())
                : that.getSensor() != null) {
            return false;
        }
        // Presence of try_quit is compared before its value. An explicit false and an absent entry
        // therefore make two actions unequal, even though both read false.
        if (arguments.containsKey("try_quit") != that.arguments.containsKey("try_quit")) {
            return false;
        }
        return isTryQuit() == that.isTryQuit();
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getSensor() != null ? getSensor().hashCode() : 0);
        result = 31 * result + (isTryQuit() ? 1 : 0);
        // Example: a sensor hash of 5, try_quit false and an action id of 7 give ((31 + 5) * 31 +
        // 0) * 31 + 7 = 34603. The hash uses only the value of try_quit, not whether it is
        // present.
        result = 31 * result + b();
        return result;
    }

    @Override
    public String toString() {
        return "ActionFillTank(actionId=" + R.id.action_fill_tank + "){"
                + "sensorId=" + getSensor()
                + ", tryQuit=" + isTryQuit()
                + "}";
    }
}
