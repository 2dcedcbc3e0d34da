/*
 * Holds the add-report screen arguments in a map with the keys place_id, comment_id and
 * response_id, read through typed getters. equals compares both the presence of each key and its
 * value, hashCode combines the three values, and toString prints the three ids.
 */
package app.ui.addreport;

import de.galtario.supersense.radar.ui.common.ParcelableCommentId;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import java.util.HashMap;

public class AddReportArgs {

  public final HashMap values = new HashMap();

  public ParcelableCommentId getCommentId() {
    return (ParcelableCommentId) values.get("comment_id");
  }

  public ParcelablePlaceId getPlaceId() {
    return (ParcelablePlaceId) values.get("place_id");
  }

  public ParcelableCommentId getResponseId() {
    return (ParcelableCommentId) values.get("response_id");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || AddReportArgs.class != object.getClass()) return false;

    AddReportArgs that = (AddReportArgs) object;

    // Key presence is checked as well as the value, so a key mapped to null differs from an absent
    // key even though the getter returns null for both.
    if (values.containsKey("place_id") != that.values.containsKey("place_id")) return false;
    if (getPlaceId() != null ? !getPlaceId().equals(that.getPlaceId()) : that.getPlaceId() != null) return false;
    if (values.containsKey("comment_id") != that.values.containsKey("comment_id")) return false;
    if (getCommentId() != null ? !getCommentId().equals(that.getCommentId()) : that.getCommentId() != null) return false;
    return values.containsKey("response_id") == that.values.containsKey("response_id") && (getResponseId() != null ? getResponseId().equals(that.getResponseId()) : that.getResponseId() == null);
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the ids in the order place, comment, response with the multiplier 31, adding 0 for
    // a null id; key presence is ignored, so args that differ only by a null-valued key are
    // unequal but hash alike.
    result = 31 * result + (getPlaceId() != null ? getPlaceId().hashCode() : 0);
    result = 31 * result + (getCommentId() != null ? getCommentId().hashCode() : 0);
    result = 31 * result + (getResponseId() != null ? getResponseId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddReportFragmentArgs{" +
        "placeId=" + getPlaceId() +
        ", commentId=" + getCommentId() +
        ", responseId=" + getResponseId() +
        "}";
  }
}
