/*
 * Holds the place_id argument of the map screen in a map and gives it value equality, a hash and a
 * readable string.
 */
package app.map.ui;

import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import java.util.HashMap;

public class MapFragmentArgs {
  /**
   * Empty after construction and filled by no shown code, so getPlaceId returns null until a
   * caller adds place_id.
   */
  public final HashMap arguments = new HashMap();

  public ParcelablePlaceId getPlaceId() {
    return (ParcelablePlaceId) arguments.get("place_id");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || MapFragmentArgs.class != object.getClass()) {
      return false;
    }
    MapFragmentArgs that = (MapFragmentArgs) object;
    // Presence is checked before value, so an explicit null entry differs from a missing one.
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
    // Gives 31 plus the id's hash, or plain 31 when the id is null or absent.
    result = 31 * result + (getPlaceId() != null ? getPlaceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("MapFragmentArgs{"
        + "placeId=" ).append(getPlaceId())
        .append("}")
        .toString();
  }
}
