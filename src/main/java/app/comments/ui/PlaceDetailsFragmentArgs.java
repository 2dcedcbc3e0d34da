/*
 * Holds the place_id argument for a place-details screen in a public map filled by callers, since
 * nothing here writes to it. Equality checks key presence and then the id value.
 */
package app.comments.ui;

import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import java.util.HashMap;

public class PlaceDetailsFragmentArgs {
    public final HashMap arguments = new HashMap();

    public ParcelablePlaceId getPlaceId() {
        return (ParcelablePlaceId) this.arguments.get("place_id");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PlaceDetailsFragmentArgs.class != object.getClass()) {
            return false;
        }

        PlaceDetailsFragmentArgs that = (PlaceDetailsFragmentArgs) object;
        // Presence is compared separately because getPlaceId cannot tell a missing key from a key
        // mapped to null.
        if (this.arguments.containsKey("place_id") != that.arguments.containsKey("place_id")) {
            return false;
        }
        if (getPlaceId() != null ? !getPlaceId().equals(that.getPlaceId()) : that.getPlaceId() != null) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // For example, an id hashing to 5 gives 31·1 + 5 = 36, and a null or absent id gives 31.
        result = 31 * result + (getPlaceId() != null ? getPlaceId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlaceDetailsFragmentArgs{"
            + "placeId=" + getPlaceId()
            + "}";
    }
}
