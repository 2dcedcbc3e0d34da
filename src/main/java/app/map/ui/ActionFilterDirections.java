/*
 * Describes the navigation action R.id.action_filter, which carries a required map centre, a
 * required map boundary and an optional result_key. The constructor fills the public arguments
 * map. getArguments writes the map into a Bundle, and the getters, equals, hashCode and toString
 * all read the same map. result_key is never set by the shown code, so it reaches the Bundle as
 * null unless a caller adds it to the map.
 */
package app.map.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.common.ParcelableLocationCoordinates;
import de.galtario.supersense.radar.ui.common.ParcelableLocationRegion;

import java.io.Serializable;
import java.util.HashMap;

public class ActionFilterDirections implements NavDirections {
  /**
   * The map is public and mutable. Any entry put or removed here changes what getArguments, the
   * getters and equals see.
   */
  public final HashMap arguments = new HashMap();

  public ActionFilterDirections(ParcelableLocationCoordinates mapCenter,
      ParcelableLocationRegion mapBoundary) {
    // The null marker only picks the three-argument constructor.
    this(mapCenter, mapBoundary, null);
  }

  public ActionFilterDirections(ParcelableLocationCoordinates mapCenter,
      ParcelableLocationRegion mapBoundary, SafeArgsConstructorMarker marker) {
    // Each argument is checked just before its own put. A null map_boundary therefore throws after
    // map_center was already stored, but the partly filled object is never returned.
    if (mapCenter == null) {
      throw new IllegalArgumentException("Argument \"map_center\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("map_center", mapCenter);
    if (mapBoundary == null) {
      throw new IllegalArgumentException("Argument \"map_boundary\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("map_boundary", mapBoundary);
  }


  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // After construction both map keys are present unless a caller removes them. A removed
    // map_center or map_boundary is left out of the Bundle entirely, unlike result_key.
    if (arguments.containsKey("map_center")) {
      ParcelableLocationCoordinates map_center = (ParcelableLocationCoordinates) arguments.get("map_center");
      // A null value, possible only if a caller replaced the entry, takes the putParcelable path
      // because casting null always succeeds.
      if (Parcelable.class.isAssignableFrom(ParcelableLocationCoordinates.class) || map_center == null) {
        __outBundle.putParcelable("map_center", (Parcelable) Parcelable.class.cast(map_center));
      } else if (Serializable.class.isAssignableFrom(ParcelableLocationCoordinates.class)) {
        __outBundle.putSerializable("map_center", (Serializable) Serializable.class.cast(map_center));
      } else {
        throw new UnsupportedOperationException(ParcelableLocationCoordinates.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("map_boundary")) {
      ParcelableLocationRegion map_boundary = (ParcelableLocationRegion) arguments.get("map_boundary");
      if (Parcelable.class.isAssignableFrom(ParcelableLocationRegion.class) || map_boundary == null) {
        __outBundle.putParcelable("map_boundary", (Parcelable) Parcelable.class.cast(map_boundary));
      } else if (Serializable.class.isAssignableFrom(ParcelableLocationRegion.class)) {
        __outBundle.putSerializable("map_boundary", (Serializable) Serializable.class.cast(map_boundary));
      } else {
        // Thrown only for a non-null value whose type is neither Parcelable nor Serializable.
        throw new UnsupportedOperationException(ParcelableLocationRegion.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("result_key")) {
      String resultKey = (String) arguments.get("result_key");
      __outBundle.putString("result_key", resultKey);
    } else {
      // An absent result_key is written as null, so the key always exists in the Bundle.
      __outBundle.putString("result_key", null);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_filter;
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
    if (object == null || ActionFilterDirections.class != object.getClass()) {
      return false;
    }
    ActionFilterDirections that = (ActionFilterDirections) object;
    // Presence is checked before value for each key, so an explicit null entry and a missing entry
    // make two instances unequal.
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
    // Folds centre, boundary and result key with multiplier 31, null as 0, then the fixed
    // constant. For hashes 2 and 3 with no result key: 33, 1026, 31806, then 31806*31 plus the
    // constant.
    int result = 1;
    result = 31 * result + (getMapCenter() != null ? getMapCenter().hashCode() : 0);
    result = 31 * result + (getMapBoundary() != null ? getMapBoundary().hashCode() : 0);
    result = 31 * result + (getResultKey() != null ? getResultKey().hashCode() : 0);
    result = 31 * result + 2131361872;
    return result;
  }

  @Override
  public String toString() {
    // Prints the integer action id and the three getter values, printing null for any absent
    // entry.
    return new StringBuilder("ActionFilter(actionId=").append(R.id.action_filter).append("){"
        + "mapCenter=" ).append(getMapCenter())
        .append(", mapBoundary=")
        .append(getMapBoundary()).append(", resultKey=")
        .append(getResultKey()).append("}")
        .toString();
  }
}
