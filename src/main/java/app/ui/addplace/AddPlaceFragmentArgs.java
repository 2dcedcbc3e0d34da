/*
 * Holds the add-place screen's arguments in one raw map under the keys "location", "place_id" and
 * "result_key", with typed getters that cast each stored value. equals, hashCode and toString all
 * read through those getters, so these three keys are the only entries they take into account.
 */
package app.ui.addplace;

import de.galtario.supersense.radar.presentation.LocationModel;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class AddPlaceFragmentArgs {
    /**
     * Entries are stored untyped; a value of the wrong type under one of the three keys makes the
     * matching getter throw ClassCastException when it is read.
     */
    public final HashMap values = new HashMap();

    public LocationModel getLocation() {
        return (LocationModel) values.get("location");
    }

    public ParcelablePlaceId getPlaceId() {
        return (ParcelablePlaceId) values.get("place_id");
    }

    public String getResultKey() {
        return (String) values.get("result_key");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || AddPlaceFragmentArgs.class != object.getClass()) {
            return false;
        }
        AddPlaceFragmentArgs that = (AddPlaceFragmentArgs) object;
        // Key presence is compared before the values, so a key mapped to null is not equal to a
        // missing key, even though both getters return null.
        if (values.containsKey("location") != that.values.containsKey("location")) {
            return false;
        }
        if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
            return false;
        }
        if (values.containsKey("place_id") != that.values.containsKey("place_id")) {
            return false;
        }
        if (getPlaceId() != null ? !getPlaceId().equals(that.getPlaceId()) : that.getPlaceId() != null) {
            return false;
        }
        if (values.containsKey("result_key") != that.values.containsKey("result_key")) {
            return false;
        }
        if (getResultKey() != null ? !getResultKey().equals(that.getResultKey()) : that.getResultKey() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null values hash as 0, so with all three missing the result goes from 1 to 31, then 961,
        // then 29791.
        int result = 1;
        result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
        result = 31 * result + (getPlaceId() != null ? getPlaceId().hashCode() : 0);
        result = 31 * result + (getResultKey() != null ? getResultKey().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AddPlaceFragmentArgs{"
            + "location=" + getLocation()
            + ", placeId=" + getPlaceId()
            + ", resultKey=" + getResultKey()
            + "}";
    }
}
