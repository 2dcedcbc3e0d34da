/*
 * Packages a place id, a comment id and a response id as navigation arguments for the
 * report-on-comment-response action. The constructors require all three and store them in a map.
 * getArguments turns that map into a Bundle for the action named by getActionId. equals, hashCode
 * and toString read the same map through the getters, so any two instances with equal ids and the
 * same keys compare and hash alike.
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

public class ReportOnCommentResponseDirections implements NavDirections {
    /**
     * Its keys are the Bundle keys. The map is public, so entries placed or removed from outside
     * change getArguments, equality and hashing.
     */
    public final HashMap arguments;

    /** The form the callers use: no marker. */
    public ReportOnCommentResponseDirections(@NonNull ParcelablePlaceId parcelablePlaceId, @NonNull ParcelableCommentId parcelableCommentId, @NonNull ParcelableCommentId parcelableCommentId2) {
        // Delegates with a null marker; validation happens in the four-argument constructor.
        this(parcelablePlaceId, parcelableCommentId, parcelableCommentId2, null);
    }

    public ReportOnCommentResponseDirections(@NonNull ParcelablePlaceId parcelablePlaceId, @NonNull ParcelableCommentId parcelableCommentId, @NonNull ParcelableCommentId parcelableCommentId2, DirectionsAccessMarker marker) {
        this.arguments = new HashMap();
        // Checks run in order place_id, comment_id, response_id, so the first null among them
        // names the exception, and nothing is stored for a failed instance.
        if (parcelablePlaceId != null) {
            this.arguments.put("place_id", parcelablePlaceId);
            if (parcelableCommentId != null) {
                this.arguments.put("comment_id", parcelableCommentId);
                if (parcelableCommentId2 != null) {
                    this.arguments.put("response_id", parcelableCommentId2);
                } else {
                    throw new IllegalArgumentException("Argument \"response_id\" is marked as non-null but was passed a null value.");
                }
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
            // The branch depends on the declared class, not the value; nulls go through
            // putParcelable.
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
        // Unlike the comment-only directions there is no else branch: both constructors always
        // store response_id, so it is written like the other ids.
        if (this.arguments.containsKey("response_id")) {
            parcelableCommentId2 = (ParcelableCommentId) this.arguments.get("response_id");
            if (Parcelable.class.isAssignableFrom(ParcelableCommentId.class) || parcelableCommentId2 == null) {
                bundle.putParcelable("response_id", (Parcelable) Parcelable.class.cast(parcelableCommentId2));
            } else if (Serializable.class.isAssignableFrom(ParcelableCommentId.class)) {
                bundle.putSerializable("response_id", (Serializable) Serializable.class.cast(parcelableCommentId2));
            } else {
                throw new UnsupportedOperationException(ParcelableCommentId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // Resource id of the navigation action; it is also mixed into hashCode and shown by
        // toString.
        return R.id.action_report_on_comment_response;
    }

    @NonNull
    public ParcelableCommentId getCommentId() {
        return (ParcelableCommentId) this.arguments.get("comment_id");
    }

    @NonNull
    public ParcelablePlaceId getPlaceId() {
        return (ParcelablePlaceId) this.arguments.get("place_id");
    }

    @NonNull
    public ParcelableCommentId getResponseId() {
        // Non-null for any instance built by these constructors, since response_id is required
        // there.
        return (ParcelableCommentId) this.arguments.get("response_id");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison, so subclasses never compare equal to this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReportOnCommentResponseDirections reportOnCommentResponseDirections = (ReportOnCommentResponseDirections) obj;
        if (this.arguments.containsKey("place_id") != reportOnCommentResponseDirections.arguments.containsKey("place_id")) {
            return false;
        }
        if (getPlaceId() == null ? reportOnCommentResponseDirections.getPlaceId() != null : !getPlaceId().equals(reportOnCommentResponseDirections.getPlaceId())) {
            return false;
        }
        if (this.arguments.containsKey("comment_id") != reportOnCommentResponseDirections.arguments.containsKey("comment_id")) {
            return false;
        }
        if (getCommentId() == null ? reportOnCommentResponseDirections.getCommentId() != null : !getCommentId().equals(reportOnCommentResponseDirections.getCommentId())) {
            return false;
        }
        // Key presence is compared before values, so an absent key and a key mapped to null are
        // not equal.
        if (this.arguments.containsKey("response_id") != reportOnCommentResponseDirections.arguments.containsKey("response_id")) {
            return false;
        }
        // Final field: equal or both-null response ids decide equality.
        if (getResponseId() == null ? reportOnCommentResponseDirections.getResponseId() == null : getResponseId().equals(reportOnCommentResponseDirections.getResponseId())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 31-based fold with null hashing to 0 and wrapping int overflow. For example, hashes 5, 7
        // and 11 give ((31+5)*31+7)*31+11 = 34824, then 34824*31 = 1079544 plus the action id.
        return (((((((31 * 1) + (getPlaceId() != null ? getPlaceId().hashCode() : 0)) * 31) + (getCommentId() != null ? getCommentId().hashCode() : 0)) * 31) + (getResponseId() != null ? getResponseId().hashCode() : 0)) * 31) + R.id.action_report_on_comment_response;
    }

    @Override
    public String toString() {
        // Shows the action id and all three ids, read through the same getters equals uses.
        return new StringBuilder("ActionReportOnCommentResponse(actionId=").append(R.id.action_report_on_comment_response).append("){placeId=").append(getPlaceId()).append(", ").append("commentId").append("=").append(getCommentId()).append(", ").append("responseId").append("=").append(getResponseId()).append("}").toString();
    }
}
