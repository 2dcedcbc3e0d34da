/*
 * Describes the navigation action R.id.action_add_place and packs its arguments. The constructor
 * stores a required location in the shared arguments map. getArguments turns that map into a
 * Bundle under the keys location, result_key and place_id, and the getters read back the same map.
 * equals, hashCode and toString compare or print the three values. The shown code only ever puts
 * location into the map, so result_key and place_id reach the Bundle as null unless a caller adds
 * them to the public map.
 */
package app.map.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.presentation.LocationModel;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import java.io.Serializable;
import java.util.HashMap;

public class ActionAddPlaceDirections implements NavDirections {
  /**
   * The map is keyed by argument name and is public and mutable. Each getter casts whatever sits
   * under its key and throws ClassCastException on a mismatched type.
   */
  public final HashMap arguments = new HashMap();

  public ActionAddPlaceDirections(LocationModel location) {
    // The null marker only selects the second constructor's signature and is not stored.
    this(location, null);
  }

  public ActionAddPlaceDirections(LocationModel location, SafeArgsConstructorMarker marker) {
    // The check runs before the put, so a null location throws IllegalArgumentException and no
    // instance is returned.
    if (location == null) {
      throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("location", location);
  }


  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("location")) {
      LocationModel location = (LocationModel) arguments.get("location");
      // The class test gives the same answer on every call. The null test sends a null value to
      // putParcelable, where casting null succeeds whatever the type.
      if (Parcelable.class.isAssignableFrom(LocationModel.class) || location == null) {
        __outBundle.putParcelable("location", (Parcelable) Parcelable.class.cast(location));
      } else if (Serializable.class.isAssignableFrom(LocationModel.class)) {
        __outBundle.putSerializable("location", (Serializable) Serializable.class.cast(location));
      } else {
        // Reached only for a non-null value whose type is neither Parcelable nor Serializable.
        throw new UnsupportedOperationException(LocationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("result_key")) {
      String resultKey = (String) arguments.get("result_key");
      __outBundle.putString("result_key", resultKey);
    } else {
      // A missing result_key is still written as null, so the Bundle always contains that key.
      __outBundle.putString("result_key", null);
    }
    if (arguments.containsKey("place_id")) {
      ParcelablePlaceId placeId = (ParcelablePlaceId) arguments.get("place_id");
      if (Parcelable.class.isAssignableFrom(ParcelablePlaceId.class) || placeId == null) {
        __outBundle.putParcelable("place_id", (Parcelable) Parcelable.class.cast(placeId));
      } else if (Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
        __outBundle.putSerializable("place_id", (Serializable) Serializable.class.cast(placeId));
      } else {
        throw new UnsupportedOperationException(ParcelablePlaceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing place_id is likewise written as a null serializable entry rather than left out.
      __outBundle.putSerializable("place_id", null);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_add_place;
  }

  @SuppressWarnings("unchecked")
  public LocationModel getLocation() {
    return (LocationModel) arguments.get("location");
  }

  @SuppressWarnings("unchecked")
  public ParcelablePlaceId getPlaceId() {
    return (ParcelablePlaceId) arguments.get("place_id");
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
    if (object == null || ActionAddPlaceDirections.class != object.getClass()) {
      return false;
    }
    ActionAddPlaceDirections that = (ActionAddPlaceDirections) object;
    // Key presence is compared before the values. A key stored with null therefore differs from an
    // absent key, even though both getters return null.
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
    // Uses the 31-multiplier scheme, with null counted as 0, then adds a fixed constant. With only
    // a location of hash 5 the result goes 1, 36, 1116, 34596, then 34596*31 plus the constant,
    // wrapping on overflow. Key presence is not hashed, which still agrees with equals.
    int result = 1;
    result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
    result = 31 * result + (getResultKey() != null ? getResultKey().hashCode() : 0);
    result = 31 * result + (getPlaceId() != null ? getPlaceId().hashCode() : 0);
    result = 31 * result + 2131361856;
    return result;
  }

  @Override
  public String toString() {
    // Prints the integer action id, then the three getter results; absent or null values print as
    // null.
    return new StringBuilder("ActionAddPlace(actionId=").append(R.id.action_add_place).append("){"
        + "location=" ).append(getLocation())
        .append(", resultKey=")
        .append(getResultKey()).append(", placeId=")
        .append(getPlaceId()).append("}")
        .toString();
  }
}
