/*
 * Wraps LocationCoordinates as a Parcelable, writing latitude then longitude as doubles and
 * reading them back in the same order into a new LocationCoordinates. ParcelableLocationRegion
 * uses it to write each corner of a region. Unlike the ID wrappers, both the field and the Parcel
 * constructor are public.
 */
package de.galtario.supersense.radar.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.model.LocationCoordinates;

import java.util.Objects;

import lombok.NonNull;

@Keep
public final class ParcelableLocationCoordinates implements Parcelable {

    public static final Creator<ParcelableLocationCoordinates> CREATOR = new Creator<ParcelableLocationCoordinates>() {
        @Override
        public ParcelableLocationCoordinates createFromParcel(Parcel in) {
            return new ParcelableLocationCoordinates(in);
        }

        @Override
        public ParcelableLocationCoordinates[] newArray(int size) {
            return new ParcelableLocationCoordinates[size];
        }
    };

    /**
     * Public and not final, so it can be reassigned after construction, even to null, which the
     * null branches in equals and hashCode handle.
     */
    @NonNull
    public LocationCoordinates iCoordinates;

    private ParcelableLocationCoordinates(@NonNull LocationCoordinates coordinates) {
        // Null is rejected with NullPointerException only on this path; the public field can still
        // be set later.
        Objects.requireNonNull(coordinates, "coordinates is marked non-null but is null");
        this.iCoordinates = coordinates;
    }

    public static ParcelableLocationCoordinates of(@NonNull LocationCoordinates coordinates) {
        return new ParcelableLocationCoordinates(coordinates);
    }

    /**
     * Must read in writeToParcel's order, latitude first, then longitude. Swapping the order on
     * one side would swap the two values.
     */
    public ParcelableLocationCoordinates(Parcel in) {
        final double latitude = in.readDouble();
        final double longitude = in.readDouble();
        this.iCoordinates = new LocationCoordinates(latitude, longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(iCoordinates.latitude);
        dest.writeDouble(iCoordinates.longitude);
    }

    @NonNull
    public LocationCoordinates getCoordinates() {
        return iCoordinates;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ParcelableLocationCoordinates)) {
            return false;
        }
        ParcelableLocationCoordinates other = (ParcelableLocationCoordinates) o;
        LocationCoordinates coordinates = this.iCoordinates;
        LocationCoordinates otherCoordinates = other.iCoordinates;
        if (coordinates == null ? otherCoordinates != null : !coordinates.equals(otherCoordinates)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        LocationCoordinates coordinates = this.iCoordinates;
        // Equal coordinates give equal hashes; a null field hashes as 59 + 43 = 102.
        return 59 + (coordinates == null ? 43 : coordinates.hashCode());
    }

}
