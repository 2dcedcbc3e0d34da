/*
 * Describes a navigation to the place-editing destination, identified by R.id.action_edit_place,
 * with arguments kept in a string-keyed map. The constructor stores the required place id, and
 * getArguments copies the map into a Bundle under place_id, location and result_key. The getters
 * read the same map for equals, hashCode and toString. Location and result_key are optional: they
 * are read when present and written to the bundle as null keys when absent.
 */
package app.comments.ui;

import android.os.Bundle;
import android.os.Parcelable;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.presentation.LocationModel;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import java.io.Serializable;
import java.util.HashMap;

public class EditPlaceAction implements androidx.navigation.NavDirections {
    /**
     * Holds place_id from the constructor, plus location and result_key when they are added
     * through this public map. Every method reads the values at call time.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public EditPlaceAction(ParcelablePlaceId placeId, EmptyArgs emptyArgs) {
        // A null place id throws here, before anything is stored.
        if (placeId == null) {
            throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("place_id", placeId);
    }

    @Override
    public int getActionId() {
        return R.id.action_edit_place;
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("place_id")) {
            ParcelablePlaceId placeId = (ParcelablePlaceId) arguments.get("place_id");
            if (Parcelable.class.isAssignableFrom(ParcelablePlaceId.class) || placeId == null) {
                __outBundle.putParcelable("place_id", (Parcelable) Parcelable.class.cast(placeId));
            } else if (Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
                __outBundle.putSerializable("place_id", (Serializable) Serializable.class.cast(placeId));
            } else {
                throw new UnsupportedOperationException(ParcelablePlaceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("location")) {
            LocationModel location = (LocationModel) arguments.get("location");
            // Chosen by the declared LocationModel class, not the value. A Parcelable class or a
            // null value gives putParcelable, a Serializable class gives putSerializable, and any
            // other class throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(LocationModel.class) || location == null) {
                __outBundle.putParcelable("location", (Parcelable) Parcelable.class.cast(location));
            } else if (Serializable.class.isAssignableFrom(LocationModel.class)) {
                __outBundle.putSerializable("location", (Serializable) Serializable.class.cast(location));
            } else {
                throw new UnsupportedOperationException(LocationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent location still writes the key with a null value.
            __outBundle.putSerializable("location", null);
        }
        // The result key is a String, so it goes in with putString without the type checks used
        // for the other two entries. An absent key also becomes a null string entry.
        if (arguments.containsKey("result_key")) {
            String resultKey = (String) arguments.get("result_key");
            __outBundle.putString("result_key", resultKey);
        } else {
            __outBundle.putString("result_key", null);
        }
        return __outBundle;
    }

    public ParcelablePlaceId getPlaceId() {
        return (ParcelablePlaceId) arguments.get("place_id");
    }

    public LocationModel getLocation() {
        return (LocationModel) arguments.get("location");
    }

    public String getResultKey() {
        return (String) arguments.get("result_key");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || EditPlaceAction.class != object.getClass()) {
            return false;
        }

        EditPlaceAction that = (EditPlaceAction) object;
        // Each of the three keys is compared first by presence, then by value, so a null value and
        // a missing entry count as different.
        if (arguments.containsKey("place_id") != that.arguments.containsKey("place_id")) {
            return false;
        }
        if (getPlaceId() != null ? !getPlaceId().equals(that.getPlaceId()) : that.getPlaceId() != null) {
            return false;
        }
        if (arguments.containsKey("location") != that.arguments.containsKey("location")) {
            return false;
        }
        if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
            return false;
        }
        if (arguments.containsKey("result_key") != that.arguments.containsKey("result_key")) {
            return false;
        }
        if (getResultKey() != null ? !getResultKey().equals(that.getResultKey()) : that.getResultKey() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getPlaceId() != null ? getPlaceId().hashCode() : 0);
        result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
        result = 31 * result + (getResultKey() != null ? getResultKey().hashCode() : 0);
        // Worked example: place hash 2, no location and result key hash 3 give 31 + 2 = 33, then
        // 33 * 31 + 0 = 1023, then 1023 * 31 + 3 = 31716, then 31716 * 31 + action id = 983196 +
        // action id.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionEditPlace(actionId=" + getActionId() + "){" +
                "placeId=" + getPlaceId() +
                ", location=" + getLocation() +
                ", resultKey=" + getResultKey() +
                "}";
    }
}
