/*
 * Navigation action for the show_place_on_map destination that carries one required place id. The
 * constructor rejects null and stores the id in the arguments map. getArguments writes it into a
 * Bundle under "place_id", and the getter, equals, hashCode and toString all read it back from the
 * same map.
 */
package app.radar.deeplink;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import java.io.Serializable;
import java.util.HashMap;

public class ActionShowPlaceOnMap implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ActionShowPlaceOnMap(ParcelablePlaceId placeId) {
    if (placeId == null) {
      throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("place_id", placeId);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("place_id")) {
      ParcelablePlaceId placeId = (ParcelablePlaceId) arguments.get("place_id");
      // The value is written as Parcelable when the type implements Parcelable or the value is
      // null. Otherwise it is written as Serializable, and a type that is neither throws
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ParcelablePlaceId.class) || placeId == null) {
        __result.putParcelable("place_id", Parcelable.class.cast(placeId));
      } else if (Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
        __result.putSerializable("place_id", Serializable.class.cast(placeId));
      } else {
        throw new UnsupportedOperationException(ParcelablePlaceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.show_place_on_map;
  }

  @SuppressWarnings("unchecked")
  public ParcelablePlaceId getPlaceId() {
    return (ParcelablePlaceId) arguments.get("place_id");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ActionShowPlaceOnMap.class != object.getClass()) {
        return false;
    }
    ActionShowPlaceOnMap that = (ActionShowPlaceOnMap) object;
    // Presence of the key is compared first, so a missing entry and a null-valued entry are
    // unequal. The values are then compared null-aware.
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
    // With a place id whose hash is h, this gives 31 + h, and the next line gives 31*(31 + h) +
    // action id = 961 + 31h + action id.
    result = 31 * result + (getPlaceId() != null ? getPlaceId().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ShowPlaceOnMap(actionId=" + getActionId() + "){"
        + "placeId=" + getPlaceId()
        + "}";
  }
}
