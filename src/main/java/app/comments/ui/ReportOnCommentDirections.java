/*
 * Packages a place id and a comment id as navigation arguments for the report-on-comment action.
 * The constructors validate the ids and store them in a map. getArguments copies that map into a
 * Bundle, and getActionId names the action. equals, hashCode and toString read the same map
 * through the getters, so they agree on which values count.
 */
package app.comments.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.common.ParcelableCommentId;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import java.io.Serializable;
import java.util.HashMap;

public class ReportOnCommentDirections implements NavDirections {
    /**
     * Keyed by the same strings written into the Bundle. The map is public, so entries added from
     * outside also reach getArguments, equals and hashCode.
     */
    public final HashMap arguments;

    /** The form the callers use: no marker. */
    public ReportOnCommentDirections(@NonNull ParcelablePlaceId parcelablePlaceId, @NonNull ParcelableCommentId parcelableCommentId) {
        // Delegates with a null marker; the null checks are in the three-argument constructor.
        this(parcelablePlaceId, parcelableCommentId, null);
    }

    public ReportOnCommentDirections(@NonNull ParcelablePlaceId parcelablePlaceId, @NonNull ParcelableCommentId parcelableCommentId, DirectionsAccessMarker marker) {
        this.arguments = new HashMap();
        // place_id is checked first, so passing two nulls reports place_id, and a throw leaves no
        // instance.
        if (parcelablePlaceId != null) {
            this.arguments.put("place_id", parcelablePlaceId);
            if (parcelableCommentId != null) {
                this.arguments.put("comment_id", parcelableCommentId);
            } else {
                throw new IllegalArgumentException("Argument \"comment_id\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public Bundle getArguments() {
        ParcelablePlaceId parcelablePlaceId;
        ParcelableCommentId parcelableCommentId;
        ParcelableCommentId parcelableCommentId2;
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("place_id")) {
            parcelablePlaceId = (ParcelablePlaceId) this.arguments.get("place_id");
            // The test is on the class, not the value, so the same branch runs on every call; a
            // null value is written with putParcelable.
            if (Parcelable.class.isAssignableFrom(ParcelablePlaceId.class) || parcelablePlaceId == null) {
                bundle.putParcelable("place_id", (Parcelable) Parcelable.class.cast(parcelablePlaceId));
            } else if (Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
                bundle.putSerializable("place_id", (Serializable) Serializable.class.cast(parcelablePlaceId));
            } else {
                throw new UnsupportedOperationException(ParcelablePlaceId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("comment_id")) {
            parcelableCommentId = (ParcelableCommentId) this.arguments.get("comment_id");
            if (Parcelable.class.isAssignableFrom(ParcelableCommentId.class) || parcelableCommentId == null) {
                bundle.putParcelable("comment_id", (Parcelable) Parcelable.class.cast(parcelableCommentId));
            } else if (Serializable.class.isAssignableFrom(ParcelableCommentId.class)) {
                bundle.putSerializable("comment_id", (Serializable) Serializable.class.cast(parcelableCommentId));
            } else {
                throw new UnsupportedOperationException(ParcelableCommentId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Neither constructor stores response_id, so unless the public map is edited this takes
        // the else branch, and the Bundle always carries a response_id key with a null value.
        if (this.arguments.containsKey("response_id")) {
            parcelableCommentId2 = (ParcelableCommentId) this.arguments.get("response_id");
            if (Parcelable.class.isAssignableFrom(ParcelableCommentId.class) || parcelableCommentId2 == null) {
                bundle.putParcelable("response_id", (Parcelable) Parcelable.class.cast(parcelableCommentId2));
            } else if (Serializable.class.isAssignableFrom(ParcelableCommentId.class)) {
                bundle.putSerializable("response_id", (Serializable) Serializable.class.cast(parcelableCommentId2));
            } else {
                throw new UnsupportedOperationException(ParcelableCommentId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("response_id", null);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // Resource id of the navigation action; it is also folded into hashCode and printed by
        // toString.
        return R.id.action_report_on_comment;
    }

    @NonNull
    public ParcelableCommentId getCommentId() {
        return (ParcelableCommentId) this.arguments.get("comment_id");
    }

    @NonNull
    public ParcelablePlaceId getPlaceId() {
        return (ParcelablePlaceId) this.arguments.get("place_id");
    }

    /**
     * Not marked non-null: this returns null unless response_id has been put into the map.
     */
    public ParcelableCommentId getResponseId() {
        return (ParcelableCommentId) this.arguments.get("response_id");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals an instance of this
        // class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReportOnCommentDirections reportOnCommentDirections = (ReportOnCommentDirections) obj;
        // For each key, presence is compared before the value, so a key mapped to null differs
        // from an absent key.
        if (this.arguments.containsKey("place_id") != reportOnCommentDirections.arguments.containsKey("place_id")) {
            return false;
        }
        if (getPlaceId() == null ? reportOnCommentDirections.getPlaceId() != null : !getPlaceId().equals(reportOnCommentDirections.getPlaceId())) {
            return false;
        }
        if (this.arguments.containsKey("comment_id") != reportOnCommentDirections.arguments.containsKey("comment_id")) {
            return false;
        }
        if (getCommentId() == null ? reportOnCommentDirections.getCommentId() != null : !getCommentId().equals(reportOnCommentDirections.getCommentId())) {
            return false;
        }
        if (this.arguments.containsKey("response_id") != reportOnCommentDirections.arguments.containsKey("response_id")) {
            return false;
        }
        // Last field: both null, or equal values, make the directions equal.
        if (getResponseId() == null ? reportOnCommentDirections.getResponseId() == null : getResponseId().equals(reportOnCommentDirections.getResponseId())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 31-based fold with null hashing to 0 and int overflow wrapping. For example, place hash
        // 5, comment hash 7 and no response give ((31+5)*31+7)*31 = 34813, then 34813*31 = 1079203
        // plus the action id.
        return (((((((31 * 1) + (getPlaceId() != null ? getPlaceId().hashCode() : 0)) * 31) + (getCommentId() != null ? getCommentId().hashCode() : 0)) * 31) + (getResponseId() != null ? getResponseId().hashCode() : 0)) * 31) + R.id.action_report_on_comment;
    }

    @Override
    public String toString() {
        // Prints the action id and the three ids; responseId prints as null for instances built by
        // these constructors.
        return new StringBuilder("ActionReportOnComment(actionId=").append(R.id.action_report_on_comment).append("){placeId=").append(getPlaceId()).append(", ").append("commentId").append("=").append(getCommentId()).append(", ").append("responseId").append("=").append(getResponseId()).append("}").toString();
    }
}
