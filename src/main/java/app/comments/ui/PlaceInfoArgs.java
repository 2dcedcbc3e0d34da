/*
 * Carries a place id for a place-info screen in a string-keyed map under place_id. getPlaceId
 * reads it back, and equals, hashCode and toString are built on that entry.
 */
package app.comments.ui;

import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import java.util.HashMap;

public class PlaceInfoArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ParcelablePlaceId getPlaceId() {
        return (ParcelablePlaceId) arguments.get("place_id");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PlaceInfoArgs.class != object.getClass()) {
            return false;
        }

        PlaceInfoArgs that = (PlaceInfoArgs) object;
        // Presence of the key is checked before the value, so a null entry and a missing one are
        // not equal even though getPlaceId returns null for both.
        if (arguments.containsKey("place_id") != that.arguments.containsKey("place_id")) {
            return false;
        }
        if (getPlaceId() != null ? !getPlaceId().equals(that.getPlaceId()) : that.getPlaceId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: a place id with hash 7 gives 31 + 7 = 38; no place id gives 31.
        result = 31 * result + (getPlaceId() != null ? getPlaceId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlaceInfoFragmentArgs{" +
                "placeId=" + getPlaceId() +
                "}";
    }
}
