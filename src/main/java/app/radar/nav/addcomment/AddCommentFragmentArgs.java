/*
 * Holds the place id and comment id for the add-comment screen in a public map, with typed getters
 * that return null for a missing key and with value equality over both entries. Nothing in this
 * class fills the map; entries are put into arguments from outside.
 */
package app.radar.nav.addcomment;

import de.galtario.supersense.radar.ui.common.ParcelableCommentId;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import java.util.HashMap;

public class AddCommentFragmentArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ParcelableCommentId getCommentId() {
    return (ParcelableCommentId) arguments.get("comment_id");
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
    if (object == null || AddCommentFragmentArgs.class != object.getClass()) {
        return false;
    }
    AddCommentFragmentArgs that = (AddCommentFragmentArgs) object;
    // For each key, presence is checked before the value, so a missing key and a key mapped to
    // null compare unequal.
    if (arguments.containsKey("place_id") != that.arguments.containsKey("place_id")) {
      return false;
    }
    if (getPlaceId() != null ? !getPlaceId().equals(that.getPlaceId()) : that.getPlaceId() != null) {
      return false;
    }
    if (arguments.containsKey("comment_id") != that.arguments.containsKey("comment_id")) {
      return false;
    }
    if (getCommentId() != null ? !getCommentId().equals(that.getCommentId()) : that.getCommentId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With both entries missing: 31*1 + 0 = 31, then 31*31 + 0 = 961. A missing key and a null
    // value give the same hash even though equals tells them apart.
    int result = 1;
    result = 31 * result + (getPlaceId() != null ? getPlaceId().hashCode() : 0);
    result = 31 * result + (getCommentId() != null ? getCommentId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddCommentFragmentArgs{"
        + "placeId=" + getPlaceId()
        + ", commentId=" + getCommentId()
        + "}";
  }
}
