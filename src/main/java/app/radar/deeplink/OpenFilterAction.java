/*
 * Carries the arguments for the navigation action R.id.action_open_filter: a result key, a map
 * center and a map boundary. The constructor fills the public arguments map and rejects a null
 * center or boundary. getArguments copies that map into a Bundle, and RadarUtils.navigateWithArgs
 * passes that Bundle to NavController.navigate together with getActionId. The typed getters,
 * equals, hashCode and toString all read back from the same map.
 */
package app.radar.deeplink;

import android.os.Bundle;
import android.os.Parcelable;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.common.ParcelableLocationCoordinates;
import de.galtario.supersense.radar.ui.common.ParcelableLocationRegion;

import java.io.Serializable;
import java.util.HashMap;

public class OpenFilterAction implements androidx.navigation.NavDirections {
  /**
   * Keyed by the strings "result_key", "map_center" and "map_boundary". The getters and
   * getArguments look entries up by these exact keys, so renaming one here breaks them.
   */
  public final HashMap arguments = new HashMap();
  /**
   * The marker argument is ignored. The result key is stored even when it is null, so its key is
   * always present and getArguments then writes a null string for it.
   */
  public OpenFilterAction(String resultKey, ParcelableLocationCoordinates mapCenter,
      ParcelableLocationRegion mapBoundary, @SuppressWarnings("unused") EmptyMarker marker) {
    this.arguments.put("result_key", resultKey);
    if (mapCenter == null) {
      throw new IllegalArgumentException("Argument \"map_center\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("map_center", mapCenter);
    if (mapBoundary == null) {
      throw new IllegalArgumentException("Argument \"map_boundary\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("map_boundary", mapBoundary);
  }

  /**
   * Builds a new Bundle on every call and copies only the keys present in the map.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("result_key")) {
      String resultKey = (String) arguments.get("result_key");
      __result.putString("result_key", resultKey);
    }
    if (arguments.containsKey("map_center")) {
      ParcelableLocationCoordinates mapCenter = (ParcelableLocationCoordinates) arguments.get("map_center");
      // The branch is chosen from the declared class, not from the value. A null value also takes
      // the putParcelable path, so an entry is written either way.
      if (Parcelable.class.isAssignableFrom(ParcelableLocationCoordinates.class) || mapCenter == null) {
        __result.putParcelable("map_center", (Parcelable) Parcelable.class.cast(mapCenter));
      } else if (Serializable.class.isAssignableFrom(ParcelableLocationCoordinates.class)) {
        __result.putSerializable("map_center", (Serializable) Serializable.class.cast(mapCenter));
      } else {
        throw new UnsupportedOperationException(ParcelableLocationCoordinates.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("map_boundary")) {
      ParcelableLocationRegion mapBoundary = (ParcelableLocationRegion) arguments.get("map_boundary");
      if (Parcelable.class.isAssignableFrom(ParcelableLocationRegion.class) || mapBoundary == null) {
        __result.putParcelable("map_boundary", (Parcelable) Parcelable.class.cast(mapBoundary));
      } else if (Serializable.class.isAssignableFrom(ParcelableLocationRegion.class)) {
        __result.putSerializable("map_boundary", (Serializable) Serializable.class.cast(mapBoundary));
      } else {
        throw new UnsupportedOperationException(ParcelableLocationRegion.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_open_filter;
  }

  public String getResultKey() {
    return (String) arguments.get("result_key");
  }

  public ParcelableLocationCoordinates getMapCenter() {
    return (ParcelableLocationCoordinates) arguments.get("map_center");
  }

  public ParcelableLocationRegion getMapBoundary() {
    return (ParcelableLocationRegion) arguments.get("map_boundary");
  }

  /**
   * Requires exactly the same class. For each key it compares presence first and the value second,
   * so an entry holding null differs from a missing entry.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || OpenFilterAction.class != object.getClass()) {
        return false;
    }
    OpenFilterAction that = (OpenFilterAction) object;
    if (arguments.containsKey("result_key") != that.arguments.containsKey("result_key")) {
      return false;
    }
    if (getResultKey() != null ? !getResultKey().equals(that.getResultKey()) : that.getResultKey() != null) {
      return false;
    }
    if (arguments.containsKey("map_center") != that.arguments.containsKey("map_center")) {
      return false;
    }
    if (getMapCenter() != null ? !getMapCenter().equals(that.getMapCenter()) : that.getMapCenter() != null) {
      return false;
    }
    if (arguments.containsKey("map_boundary") != that.arguments.containsKey("map_boundary")) {
      return false;
    }
    if (getMapBoundary() != null ? !getMapBoundary().equals(that.getMapBoundary()) : that.getMapBoundary() != null) {
      return false;
    }
    return true;
  }

  /**
   * Combines the three values with the multiply-by-31 scheme, counting null as 0, and adds a fixed
   * constant last. A null result key turns the starting 1 into 31*1+0 = 31. Objects that equals
   * accepts hold equal values, so they produce equal hashes.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getResultKey() != null ? getResultKey().hashCode() : 0);
    result = 31 * result + (getMapCenter() != null ? getMapCenter().hashCode() : 0);
    result = 31 * result + (getMapBoundary() != null ? getMapBoundary().hashCode() : 0);
    result = 31 * result + 2131361886;
    return result;
  }

  @Override
  public String toString() {
    return "ActionOpenFilter(actionId=" + R.id.action_open_filter + "){"
        + "resultKey=" + getResultKey()
        + ", mapCenter=" + getMapCenter()
        + ", mapBoundary=" + getMapBoundary()
        + "}";
  }
}
