/*
 * Describes a navigation action that carries a map center, a map boundary and an optional result
 * key. The constructor checks both required values and puts them into the shared arguments map.
 * getArguments copies that map into a Bundle under the same keys, and the typed getters read
 * values back from the map. equals, hashCode and toString all go through those getters, so because
 * arguments is public and mutable they reflect whatever the map holds when they are called.
 */
package app.radar.deeplink;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.common.ParcelableLocationCoordinates;
import de.galtario.supersense.radar.ui.common.ParcelableLocationRegion;

import java.io.Serializable;
import java.util.HashMap;

public class ActionOpenFoundPlaces implements NavDirections {
  /**
   * Keys are "map_center", "map_boundary" and "result_key". A missing key reads as null through
   * the getters, but equals still tells a missing key apart from one mapped to null.
   */
  public final HashMap arguments = new HashMap();

  public ActionOpenFoundPlaces(ParcelableLocationCoordinates mapCenter,
      ParcelableLocationRegion mapBoundary) {
    // Null is rejected before anything is stored, so a newly constructed instance holds both
    // required entries.
    if (mapCenter == null) {
      throw new IllegalArgumentException("Argument \"map_center\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("map_center", mapCenter);
    if (mapBoundary == null) {
      throw new IllegalArgumentException("Argument \"map_boundary\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("map_boundary", mapBoundary);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("map_center")) {
      ParcelableLocationCoordinates mapCenter = (ParcelableLocationCoordinates) arguments.get("map_center");
      // The type test picks how the value is written. It is written as Parcelable if the type
      // implements Parcelable or if the value is null, since null can be stored either way;
      // otherwise it is written as Serializable, and a type that is neither throws.
      if (Parcelable.class.isAssignableFrom(ParcelableLocationCoordinates.class) || mapCenter == null) {
        __result.putParcelable("map_center", Parcelable.class.cast(mapCenter));
      } else if (Serializable.class.isAssignableFrom(ParcelableLocationCoordinates.class)) {
        __result.putSerializable("map_center", Serializable.class.cast(mapCenter));
      } else {
        throw new UnsupportedOperationException(ParcelableLocationCoordinates.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("map_boundary")) {
      ParcelableLocationRegion mapBoundary = (ParcelableLocationRegion) arguments.get("map_boundary");
      if (Parcelable.class.isAssignableFrom(ParcelableLocationRegion.class) || mapBoundary == null) {
        __result.putParcelable("map_boundary", Parcelable.class.cast(mapBoundary));
      } else if (Serializable.class.isAssignableFrom(ParcelableLocationRegion.class)) {
        __result.putSerializable("map_boundary", Serializable.class.cast(mapBoundary));
      } else {
        throw new UnsupportedOperationException(ParcelableLocationRegion.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // The key is written even when it is missing from the map, with a null value, so a receiver of
    // this Bundle always finds "result_key".
    if (arguments.containsKey("result_key")) {
      String resultKey = (String) arguments.get("result_key");
      __result.putString("result_key", resultKey);
    } else {
      __result.putString("result_key", null);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_open_found_places;
  }

  @SuppressWarnings("unchecked")
  public ParcelableLocationRegion getMapBoundary() {
    return (ParcelableLocationRegion) arguments.get("map_boundary");
  }

  @SuppressWarnings("unchecked")
  public ParcelableLocationCoordinates getMapCenter() {
    return (ParcelableLocationCoordinates) arguments.get("map_center");
  }

  @SuppressWarnings("unchecked")
  public String getResultKey() {
    return (String) arguments.get("result_key");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionOpenFoundPlaces.class != object.getClass()) {
        return false;
    }
    ActionOpenFoundPlaces that = (ActionOpenFoundPlaces) object;
    if (arguments.containsKey("map_center") != that.arguments.containsKey("map_center")) {
      return false;
    }
    // Null-aware comparison: two nulls match, while one null against a value does not.
    if (getMapCenter() != null ? !getMapCenter().equals(that.getMapCenter()) : that.getMapCenter() != null) {
      return false;
    }
    if (arguments.containsKey("map_boundary") != that.arguments.containsKey("map_boundary")) {
      return false;
    }
    if (getMapBoundary() != null ? !getMapBoundary().equals(that.getMapBoundary()) : that.getMapBoundary() != null) {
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
    // Worked example with all three values null: 1 becomes 31, then 961, then 29791, and the final
    // step gives 29791*31 + action id = 923521 + action id.
    result = 31 * result + (getMapCenter() != null ? getMapCenter().hashCode() : 0);
    result = 31 * result + (getMapBoundary() != null ? getMapBoundary().hashCode() : 0);
    result = 31 * result + (getResultKey() != null ? getResultKey().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionOpenFoundPlaces(actionId=" + getActionId() + "){"
        + "mapCenter=" + getMapCenter()
        + ", mapBoundary=" + getMapBoundary()
        + ", resultKey=" + getResultKey()
        + "}";
  }
}
