/*
 * Describes a navigation along the report-on-place action, carrying a place id and optional
 * comment and response ids. The constructor stores the non-null place id in the public arguments
 * map. getArguments turns that map into a Bundle, writing each id as Parcelable or Serializable
 * depending on its class. The getters, equals, hashCode and toString read the same map by key.
 * Only place_id is put by the constructors, so unless a caller adds to the map, the comment and
 * response ids come out as null.
 */
package app.comments.ui;

import android.os.Bundle;
import android.os.Parcelable;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.common.ParcelableCommentId;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class ActionReportOnPlace implements NavDirections {
    /**
     * Keys are the argument names, reused as Bundle keys. Values are read back with casts, so
     * putting a value of another type under a key makes the matching getter throw
     * ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    /** The form the callers use: no marker. */
    public ActionReportOnPlace(ParcelablePlaceId placeId) {
        // Passes a null marker; the marker is never read, so both constructors store exactly the
        // same thing.
        this(placeId, null);
    }

    public ActionReportOnPlace(ParcelablePlaceId placeId, NavArgsMarker unused) {
        // Rejecting null here means getPlaceId returns non-null for any map filled only by the
        // constructors.
        if (placeId == null) {
            throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("place_id", placeId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("place_id")) {
            ParcelablePlaceId placeId = (ParcelablePlaceId) this.arguments.get("place_id");
            // The class check picks the Bundle method at runtime. If ParcelablePlaceId implements
            // Parcelable, or the value is null, the value goes through putParcelable. A class that
            // is only Serializable falls to putSerializable, and a class that is neither throws.
            // The comment and response ids below follow the same rule.
            if (Parcelable.class.isAssignableFrom(ParcelablePlaceId.class) || placeId == null) {
                result.putParcelable("place_id", Parcelable.class.cast(placeId));
            } else if (Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
                result.putSerializable("place_id", Serializable.class.cast(placeId));
            } else {
                throw new UnsupportedOperationException(ParcelablePlaceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("comment_id")) {
            ParcelableCommentId commentId = (ParcelableCommentId) this.arguments.get("comment_id");
            if (Parcelable.class.isAssignableFrom(ParcelableCommentId.class) || commentId == null) {
                result.putParcelable("comment_id", Parcelable.class.cast(commentId));
            } else if (Serializable.class.isAssignableFrom(ParcelableCommentId.class)) {
                result.putSerializable("comment_id", Serializable.class.cast(commentId));
            } else {
                throw new UnsupportedOperationException(ParcelableCommentId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // When the key is absent, the Bundle still gets an explicit null entry, so the
            // receiver finds comment_id present with a null value. place_id needs no such branch
            // because the constructors always put it.
            result.putSerializable("comment_id", null);
        }
        if (this.arguments.containsKey("response_id")) {
            ParcelableCommentId responseId = (ParcelableCommentId) this.arguments.get("response_id");
            if (Parcelable.class.isAssignableFrom(ParcelableCommentId.class) || responseId == null) {
                result.putParcelable("response_id", Parcelable.class.cast(responseId));
            } else if (Serializable.class.isAssignableFrom(ParcelableCommentId.class)) {
                result.putSerializable("response_id", Serializable.class.cast(responseId));
            } else {
                throw new UnsupportedOperationException(ParcelableCommentId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            result.putSerializable("response_id", null);
        }
        return result;
    }

    @Override
    public int getActionId() {
        // The same action id is mixed into hashCode and printed by toString.
        return R.id.action_report_on_place;
    }

    public ParcelableCommentId getCommentId() {
        return (ParcelableCommentId) this.arguments.get("comment_id");
    }

    public ParcelablePlaceId getPlaceId() {
        return (ParcelablePlaceId) this.arguments.get("place_id");
    }

    public ParcelableCommentId getResponseId() {
        return (ParcelableCommentId) this.arguments.get("response_id");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionReportOnPlace.class != object.getClass()) {
            return false;
        }

        ActionReportOnPlace that = (ActionReportOnPlace) object;
        // Each key is checked first for presence and then for value with a null-aware equals. A
        // key mapped to null therefore differs from an absent key, although the getter returns
        // null for both.
        if (this.arguments.containsKey("place_id") != that.arguments.containsKey("place_id")) {
            return false;
        }
        if (getPlaceId() != null ? !getPlaceId().equals(that.getPlaceId()) : that.getPlaceId() != null) {
            return false;
        }
        if (this.arguments.containsKey("comment_id") != that.arguments.containsKey("comment_id")) {
            return false;
        }
        if (getCommentId() != null ? !getCommentId().equals(that.getCommentId()) : that.getCommentId() != null) {
            return false;
        }
        if (this.arguments.containsKey("response_id") != that.arguments.containsKey("response_id")) {
            return false;
        }
        return getResponseId() != null ? getResponseId().equals(that.getResponseId()) : that.getResponseId() == null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        // With only a place id of hash h set, the steps give 31+h, then 31·(31+h), then
        // 961·(31+h), and finally 29791·(31+h) plus the action id; int overflow wraps silently.
        // Key presence is not hashed, which still keeps equal objects at equal hashes.
        int result = 1;
        result = 31 * result + (getPlaceId() != null ? getPlaceId().hashCode() : 0);
        result = 31 * result + (getCommentId() != null ? getCommentId().hashCode() : 0);
        result = 31 * result + (getResponseId() != null ? getResponseId().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionReportOnPlace(actionId=" + getActionId() + "){"
            + "placeId=" + getPlaceId()
            + ", commentId=" + getCommentId()
            + ", responseId=" + getResponseId()
            + "}";
    }
}
