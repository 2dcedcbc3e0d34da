/*
 * Describes a navigation to the add-comment destination. Its arguments live in a string-keyed map,
 * it reports R.id.action_add_comment as its action id, and it turns the map into a Bundle when the
 * navigation component asks for arguments. The constructor stores the required place id, and
 * getPlaceId and getCommentId read the map back. equals, hashCode and toString are all built from
 * those same two getters, so two instances with equal argument values are interchangeable.
 */
package app.comments.ui;

import android.os.Bundle;
import android.os.Parcelable;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.common.ParcelableCommentId;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import java.io.Serializable;
import java.util.HashMap;

public class AddCommentAction implements androidx.navigation.NavDirections {
    /**
     * Keys are place_id and comment_id. The map is public, so entries can be added after
     * construction, and every method reads it at call time.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public AddCommentAction(ParcelablePlaceId placeId, EmptyArgs emptyArgs) {
        // Rejects null at construction, so a place_id entry is present once the constructor
        // returns unless the public map is changed later.
        if (placeId == null) {
            throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("place_id", placeId);
    }

    @Override
    public int getActionId() {
        return R.id.action_add_comment;
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("place_id")) {
            ParcelablePlaceId placeId = (ParcelablePlaceId) arguments.get("place_id");
            // The check is on the declared class, not the value. If ParcelablePlaceId is
            // Parcelable, or the value is null, it goes in as a parcelable; otherwise a
            // Serializable class goes in as serializable, and any other class throws.
            if (Parcelable.class.isAssignableFrom(ParcelablePlaceId.class) || placeId == null) {
                __outBundle.putParcelable("place_id", (Parcelable) Parcelable.class.cast(placeId));
            } else if (Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
                __outBundle.putSerializable("place_id", (Serializable) Serializable.class.cast(placeId));
            } else {
                throw new UnsupportedOperationException(ParcelablePlaceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("comment_id")) {
            ParcelableCommentId commentId = (ParcelableCommentId) arguments.get("comment_id");
            if (Parcelable.class.isAssignableFrom(ParcelableCommentId.class) || commentId == null) {
                __outBundle.putParcelable("comment_id", (Parcelable) Parcelable.class.cast(commentId));
            } else if (Serializable.class.isAssignableFrom(ParcelableCommentId.class)) {
                __outBundle.putSerializable("comment_id", (Serializable) Serializable.class.cast(commentId));
            } else {
                throw new UnsupportedOperationException(ParcelableCommentId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // With no comment_id entry the bundle still gets the key, holding null, so a reader of
            // the bundle sees the key either way.
            __outBundle.putSerializable("comment_id", null);
        }
        return __outBundle;
    }

    public ParcelablePlaceId getPlaceId() {
        return (ParcelablePlaceId) arguments.get("place_id");
    }

    public ParcelableCommentId getCommentId() {
        return (ParcelableCommentId) arguments.get("comment_id");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || AddCommentAction.class != object.getClass()) {
            return false;
        }

        AddCommentAction that = (AddCommentAction) object;
        // Key presence is compared before the value, so an entry mapped to null differs from a
        // missing entry even though both getters return null.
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
        int result = 1;
        result = 31 * result + (getPlaceId() != null ? getPlaceId().hashCode() : 0);
        result = 31 * result + (getCommentId() != null ? getCommentId().hashCode() : 0);
        // Worked example: place hash 5 and no comment id give 31 + 5 = 36, then 36 * 31 + 0 =
        // 1116, then 1116 * 31 + action id = 34596 + action id.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionAddComment(actionId=" + getActionId() + "){" +
                "placeId=" + getPlaceId() +
                ", commentId=" + getCommentId() +
                "}";
    }
}
