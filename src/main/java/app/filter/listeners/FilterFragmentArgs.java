/*
 * Holds the filter screen's arguments in a string-keyed map: a result key, a map center and a map
 * boundary, each read back with a cast. Two instances are equal only if, for each of the three
 * keys, both have or both lack the key and the stored values are equal.
 */
package app.filter.listeners;

import de.galtario.supersense.radar.ui.common.ParcelableLocationCoordinates;
import de.galtario.supersense.radar.ui.common.ParcelableLocationRegion;

import java.util.HashMap;

public class FilterFragmentArgs {
    public final HashMap values = new HashMap();

    public String getResultKey() {
        // A value of another type stored under this key makes the cast throw ClassCastException.
        return (String) this.values.get("result_key");
    }

    public ParcelableLocationCoordinates getMapCenter() {
        return (ParcelableLocationCoordinates) this.values.get("map_center");
    }

    public ParcelableLocationRegion getMapBoundary() {
        return (ParcelableLocationRegion) this.values.get("map_boundary");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FilterFragmentArgs.class != obj.getClass()) {
            return false;
        }
        FilterFragmentArgs filterFragmentArgs = (FilterFragmentArgs) obj;
        // A key present with a null value counts as different from an absent key, though both read
        // back as null.
        if (this.values.containsKey("result_key") != filterFragmentArgs.values.containsKey("result_key")) {
            return false;
        }
        if (getResultKey() != null ? !getResultKey().equals(filterFragmentArgs.getResultKey()) : filterFragmentArgs.getResultKey() != null) {
            return false;
        }
        if (this.values.containsKey("map_center") != filterFragmentArgs.values.containsKey("map_center")) {
            return false;
        }
        if (getMapCenter() != null ? !getMapCenter().equals(filterFragmentArgs.getMapCenter()) : filterFragmentArgs.getMapCenter() != null) {
            return false;
        }
        if (this.values.containsKey("map_boundary") != filterFragmentArgs.values.containsKey("map_boundary")) {
            return false;
        }
        if (getMapBoundary() != null) {
            return getMapBoundary().equals(filterFragmentArgs.getMapBoundary());
        }
        if (filterFragmentArgs.getMapBoundary() == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Key presence is ignored here, which still keeps hashCode consistent with equals; with
        // all three values null it is ((0 + 31) * 31 + 0) * 31 + 0 = 29791.
        return (((((getResultKey() != null ? getResultKey().hashCode() : 0) + 31) * 31) + (getMapCenter() != null ? getMapCenter().hashCode() : 0)) * 31) + (getMapBoundary() != null ? getMapBoundary().hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FilterFragmentArgs{");
        sb.append("resultKey=");
        sb.append(getResultKey());
        sb.append(", mapCenter=");
        sb.append(getMapCenter());
        sb.append(", mapBoundary=");
        sb.append(getMapBoundary());
        sb.append("}");
        return sb.toString();
    }
}
