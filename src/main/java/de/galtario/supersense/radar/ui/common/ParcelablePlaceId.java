/*
 * Wraps a PlaceId as a Parcelable so it can be passed in a Bundle, such as the place_id argument
 * read by AddReportFragment. Only the integer id is written, and a new PlaceId is built from it
 * when read back. from is the only public way to wrap an existing PlaceId and rejects null.
 * Equality, hash and toString delegate to the wrapped PlaceId.
 */
package de.galtario.supersense.radar.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.model.PlaceId;

import java.util.Objects;

import lombok.NonNull;

@Keep
public final class ParcelablePlaceId implements Parcelable {

    /**
     * Reading goes through the private Parcel constructor, which reads back exactly the one int
     * that writeToParcel writes.
     */
    public static final Creator<ParcelablePlaceId> CREATOR = new Creator<ParcelablePlaceId>() {
        @Override
        public ParcelablePlaceId createFromParcel(Parcel in) {
            return new ParcelablePlaceId(in);
        }

        @Override
        public ParcelablePlaceId[] newArray(int size) {
            return new ParcelablePlaceId[size];
        }
    };

    @NonNull
    private final PlaceId iPlaceId;

    private ParcelablePlaceId(@NonNull PlaceId placeId) {
        Objects.requireNonNull(placeId, "placeId is marked non-null but is null");
        this.iPlaceId = placeId;
    }

    public static ParcelablePlaceId from(@NonNull PlaceId placeId) {
        return new ParcelablePlaceId(placeId);
    }

    private ParcelablePlaceId(Parcel in) {
        // A new PlaceId is always created from the read int, so getPlaceId never returns null for
        // parcelled instances either.
        final int id = in.readInt();
        this.iPlaceId = new PlaceId(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iPlaceId.id);
    }

    @NonNull
    public PlaceId getPlaceId() {
        return iPlaceId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ParcelablePlaceId)) {
            return false;
        }
        ParcelablePlaceId other = (ParcelablePlaceId) o;
        PlaceId placeId = getPlaceId();
        PlaceId otherPlaceId = other.getPlaceId();
        if (placeId == null ? otherPlaceId != null : !placeId.equals(otherPlaceId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PlaceId placeId = getPlaceId();
        // 59 plus the PlaceId hash, matching equals so that equal wrappers hash alike.
        return 59 + (placeId == null ? 43 : placeId.hashCode());
    }

    @Override
    public String toString() {
        return "ParcelablePlaceId(iPlaceId=" + getPlaceId() + ")";
    }

}
