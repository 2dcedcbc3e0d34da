/*
 * Rebuilds the fill-tank screen's arguments from a Bundle and gives them value semantics.
 * fromBundle requires a non-null sensor_id and fills try_quit with false when the Bundle lacks it,
 * so every instance it returns holds both keys. isTryQuit, equals and hashCode depend on that.
 */
package app.ui.calibrate;

import android.os.Bundle;
import android.os.Parcelable;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import java.io.Serializable;
import java.util.HashMap;

public class FillTankForCalibrationFragmentArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static FillTankForCalibrationFragmentArgs fromBundle(Bundle bundle) {
        FillTankForCalibrationFragmentArgs result = new FillTankForCalibrationFragmentArgs();
        // The class loader is set before any read, so the sensor stored as Parcelable or
        // Serializable can be rebuilt with this app's classes.
        bundle.setClassLoader(FillTankForCalibrationFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("sensor_id")) {
            throw new IllegalArgumentException(
                    "Required argument \"sensor_id\" is missing and does not have an android:defaultValue");
        }
        // The check is on the type DeviceTankSensor itself, so it passes on every call or fails on
        // every call, whatever the Bundle holds.
        if (!(Parcelable.class.isAssignableFrom(DeviceTankSensor.class) || Serializable.class
                .isAssignableFrom(
                DeviceTankSensor.class))) {
            throw new UnsupportedOperationException(
                    DeviceTankSensor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Bundle.get returns Object, so an entry of any other type fails this cast with
        // ClassCastException.
        DeviceTankSensor sensorId = (DeviceTankSensor) bundle.get("sensor_id");
        if (sensorId == null) {
            throw new IllegalArgumentException(
                    "Argument \"sensor_id\" is marked as non-null but was passed a null value.");
        }
        result.arguments.put("sensor_id", sensorId);
        // Example: a Bundle holding only sensor_id yields try_quit false, while one holding
        // try_quit true keeps true.
        if (bundle.containsKey("try_quit")) {
            boolean tryQuit = bundle.getBoolean("try_quit");
            result.arguments.put("try_quit", tryQuit);
        } else {
            result.arguments.put("try_quit", false);
        }
        return result;
    }

    public DeviceTankSensor getSensor() {
        return (DeviceTankSensor) arguments.get("sensor_id");
    }

    public boolean isTryQuit() {
        // Requires try_quit to be in the map, which fromBundle guarantees; without it the unboxing
        // throws NullPointerException.
        return (boolean) arguments.get("try_quit");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || FillTankForCalibrationFragmentArgs.class != object.getClass()) {
            return false;
        }
        FillTankForCalibrationFragmentArgs that = (FillTankForCalibrationFragmentArgs) object;
        if (arguments.containsKey("sensor_id") != that.arguments.containsKey("sensor_id")) {
            return false;
        }
        if (getSensor() != null ? !getSensor().equals(that.getSensor())
                : that.getSensor() != null) {
            return false;
        }
        if (arguments.containsKey("try_quit") != that.arguments.containsKey("try_quit")) {
            return false;
        }
        if (isTryQuit() != that.isTryQuit()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getSensor() != null ? getSensor().hashCode() : 0);
        // Example: a sensor hash of 5 and try_quit true give (31 * 1 + 5) * 31 + 1 = 1117.
        result = 31 * result + (isTryQuit() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FillTankForCalibrationFragmentArgs{"
                + "sensorId=" + getSensor()
                + ", tryQuit=" + isTryQuit()
                + "}";
    }
}
