/*
 * Wraps a LocationRegion as a Parcelable by writing its topLeft and bottomRight corners as two
 * nested ParcelableLocationCoordinates, then reading them back in the same order. of and the
 * Parcel constructor create instances, and getRegion returns the wrapped value. Equality and
 * hashing follow the LocationRegion.
 */
package de.galtario.supersense.radar.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.model.LocationRegion;

import java.util.Objects;

import lombok.NonNull;

@Keep
public final class ParcelableLocationRegion implements Parcelable {

    public static final Creator<ParcelableLocationRegion> CREATOR = new Creator<ParcelableLocationRegion>() {
        @Override
        public ParcelableLocationRegion createFromParcel(Parcel in) {
            return new ParcelableLocationRegion(in);
        }

        @Override
        public ParcelableLocationRegion[] newArray(int size) {
            return new ParcelableLocationRegion[size];
        }
    };

    @NonNull
    public LocationRegion iRegion;

    private ParcelableLocationRegion(@NonNull LocationRegion region) {
        Objects.requireNonNull(region, "region is marked non-null but is null");
        this.iRegion = region;
    }

    public static ParcelableLocationRegion of(@NonNull LocationRegion region) {
        return new ParcelableLocationRegion(region);
    }

    public ParcelableLocationRegion(Parcel in) {
        // Passing this class loader lets readParcelable find the nested type. topLeft must be read
        // before bottomRight to match writeToParcel.
        final ParcelableLocationCoordinates topLeft = in.readParcelable(ParcelableLocationCoordinates.class.getClassLoader());
        final ParcelableLocationCoordinates bottomRight = in.readParcelable(ParcelableLocationCoordinates.class.getClassLoader());
        this.iRegion = new LocationRegion(topLeft.getCoordinates(), bottomRight.getCoordinates());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each corner is wrapped as it is written. ParcelableLocationCoordinates.of throws
        // NullPointerException on a null corner, so a region with a missing corner cannot be
        // written.
        dest.writeParcelable(ParcelableLocationCoordinates.of(iRegion.topLeft), 0);
        dest.writeParcelable(ParcelableLocationCoordinates.of(iRegion.bottomRight), 0);
    }

    @NonNull
    public LocationRegion getRegion() {
        return iRegion;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ParcelableLocationRegion)) {
            return false;
        }
        ParcelableLocationRegion other = (ParcelableLocationRegion) o;
        LocationRegion region = this.iRegion;
        LocationRegion otherRegion = other.iRegion;
        if (region == null ? otherRegion != null : !region.equals(otherRegion)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        LocationRegion region = this.iRegion;
        // A null region hashes as 59 + 43 = 102; otherwise the result is 59 plus the region's
        // hash.
        return 59 + (region == null ? 43 : region.hashCode());
    }

}
