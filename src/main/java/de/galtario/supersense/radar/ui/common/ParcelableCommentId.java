/*
 * Wraps a CommentId so it can be carried in a Bundle as a Parcelable, writing only its integer id.
 * from wraps a non-null CommentId; writeToParcel writes the id, and CREATOR rebuilds a new
 * CommentId from that int. Equality, hash and toString delegate to the wrapped CommentId.
 */
package de.galtario.supersense.radar.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.model.CommentId;

import java.util.Objects;

import lombok.NonNull;

@Keep
public final class ParcelableCommentId implements Parcelable {

    /**
     * Used when reading from a Parcel; it goes through the private Parcel constructor, which reads
     * the single int that writeToParcel writes.
     */
    public static final Creator<ParcelableCommentId> CREATOR = new Creator<ParcelableCommentId>() {
        @Override
        public ParcelableCommentId createFromParcel(Parcel in) {
            return new ParcelableCommentId(in);
        }

        @Override
        public ParcelableCommentId[] newArray(int size) {
            return new ParcelableCommentId[size];
        }
    };

    @NonNull
    private final CommentId iCommentId;

    /**
     * Rejects null with NullPointerException. The Parcel constructor always creates a CommentId,
     * so getCommentId never returns null for instances built by either constructor.
     */
    private ParcelableCommentId(@NonNull CommentId commentId) {
        Objects.requireNonNull(commentId, "commentId is marked non-null but is null");
        this.iCommentId = commentId;
    }

    public static ParcelableCommentId from(@NonNull CommentId commentId) {
        return new ParcelableCommentId(commentId);
    }

    private ParcelableCommentId(Parcel in) {
        final int id = in.readInt();
        this.iCommentId = new CommentId(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCommentId.id);
    }

    @NonNull
    public CommentId getCommentId() {
        return iCommentId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ParcelableCommentId)) {
            return false;
        }
        ParcelableCommentId other = (ParcelableCommentId) o;
        CommentId commentId = getCommentId();
        CommentId otherCommentId = other.getCommentId();
        if (commentId == null ? otherCommentId != null : !commentId.equals(otherCommentId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CommentId commentId = getCommentId();
        // 59 plus the CommentId hash, so wrappers that are equal under equals also hash alike.
        return 59 + (commentId == null ? 43 : commentId.hashCode());
    }

    @Override
    public String toString() {
        return "ParcelableCommentId(iCommentId=" + getCommentId() + ")";
    }

}
