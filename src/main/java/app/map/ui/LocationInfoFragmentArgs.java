/*
 * Holds the location argument of the location info screen in a map and gives it value equality, a
 * hash and a readable string.
 */
package app.map.ui;

import de.galtario.supersense.radar.presentation.LocationModel;

import java.util.HashMap;

public class LocationInfoFragmentArgs {
  /**
   * Empty when constructed, and no shown code fills it, so getLocation returns null until a caller
   * puts location.
   */
  public final HashMap arguments = new HashMap();

  public LocationModel getLocation() {
    return (LocationModel) arguments.get("location");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || LocationInfoFragmentArgs.class != object.getClass()) {
      return false;
    }
    LocationInfoFragmentArgs that = (LocationInfoFragmentArgs) object;
    // Presence is compared first, so a location key mapped to null is not equal to a missing key.
    if (arguments.containsKey("location") != that.arguments.containsKey("location")) {
      return false;
    }
    if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Only the value is hashed, 31 plus the location's hash or 31 when null, so absent and null
    // entries hash alike.
    int result = 1;
    result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("LocationInfoFragmentArgs{"
        + "location=" ).append(getLocation())
        .append("}")
        .toString();
  }
}
