/*
 * Holds a found-places screen's arguments in a map under result_key, map_center and map_boundary,
 * with typed getters and value-based equality. Two instances are equal only if each key is present
 * in both or absent in both, and each pair of values is equal or both null. A missing key and a
 * stored null both read as null.
 */
package app.ui.foundplaces;

import de.galtario.supersense.radar.ui.common.ParcelableLocationCoordinates;
import de.galtario.supersense.radar.ui.common.ParcelableLocationRegion;

import java.util.HashMap;

public class FoundPlacesFragmentArgs {
    /**
     * Raw values keyed by argument name. Getters cast on read, so a value of the wrong type throws
     * ClassCastException at the getter, not when it is stored.
     */
    public final HashMap arguments = new HashMap<>();

    public String getResultKey() {
        return (String)this.arguments.get("result_key");
    }

    public ParcelableLocationCoordinates getMapCenter() {
        return (ParcelableLocationCoordinates)this.arguments.get("map_center");
    }

    public ParcelableLocationRegion getMapBoundary() {
        return (ParcelableLocationRegion)this.arguments.get("map_boundary");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && FoundPlacesFragmentArgs.class == object.getClass()) {
            FoundPlacesFragmentArgs that = (FoundPlacesFragmentArgs)object;
            // Presence is checked separately from value, because a key stored with null and a
            // missing key both give a null getter result.
            if (this.arguments.containsKey("result_key") != that.arguments.containsKey("result_key")) {
                return false;
            }
            if (this.getResultKey() != null ? !this.getResultKey().equals(that.getResultKey()) : that.getResultKey() != null) {
                return false;
            }
            if (this.arguments.containsKey("map_center") != that.arguments.containsKey("map_center")) {
                return false;
            }
            if (this.getMapCenter() != null ? !this.getMapCenter().equals(that.getMapCenter()) : that.getMapCenter() != null) {
                return false;
            }
            if (this.arguments.containsKey("map_boundary") != that.arguments.containsKey("map_boundary")) {
                return false;
            }
            if (this.getMapBoundary() != null ? !this.getMapBoundary().equals(that.getMapBoundary()) : that.getMapBoundary() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Key presence is not hashed, so two instances that differ only in presence still hash alike,
     * which is allowed. Example: with all three values null, the result is 31 × (31 × (31 × 1 + 0)
     * + 0) + 0 = 29791.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getResultKey() != null ? this.getResultKey().hashCode() : 0);
        result = 31 * result + (this.getMapCenter() != null ? this.getMapCenter().hashCode() : 0);
        result = 31 * result + (this.getMapBoundary() != null ? this.getMapBoundary().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "FoundPlacesFragmentArgs{resultKey=" + this.getResultKey() + ", mapCenter=" + this.getMapCenter() + ", mapBoundary=" + this.getMapBoundary() + "}";
    }

}
