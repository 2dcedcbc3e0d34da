/*
 * Holds an address text and a coordinate pair as an immutable value that can be written to a
 * Parcel and read back. The factory and the parcel creator both go through the private
 * constructor, so the address is never null. Equality and hashing use all three fields.
 */
package de.galtario.supersense.radar.presentation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A picked or geocoded spot on the map: its address text (empty when none was found) and its
 * coordinates. Parcelable, so it travels as the "location" navigation argument.
 */
public final class LocationModel implements Parcelable {

    private final String address;
    private final double latitude;
    private final double longitude;

    private LocationModel(String address, double latitude, double longitude) {
        // A null address fails here with a NullPointerException, whether it comes from the factory
        // or from a parcel whose string was null.
        this.address = Objects.requireNonNull(address, "address is marked non-null but is null");
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static LocationModel of(String address, double latitude, double longitude) {
        return new LocationModel(address, latitude, longitude);
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public static final Parcelable.Creator<LocationModel> CREATOR = new Parcelable.Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel in) {
            // Reads in the same order that writeToParcel writes: address, latitude, longitude.
            // Changing one order without the other swaps or corrupts the fields.
            return new LocationModel(in.readString(), in.readDouble(), in.readDouble());
        }

        @Override
        public LocationModel[] newArray(int size) {
            return new LocationModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocationModel)) {
            return false;
        }
        LocationModel other = (LocationModel) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equality consistent with hashCode's boxed Doubles.
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0
                && address.equals(other.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, latitude, longitude);
    }

    @Override
    public String toString() {
        return "LocationModel(address=" + address + ", latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}
