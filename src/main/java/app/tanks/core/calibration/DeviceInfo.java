/*
 * Immutable name, identifier and wheel position of a device, which Android can pass through a
 * Parcel; equality and hash code use all three fields.
 */
package app.tanks.core.calibration;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

@AllArgsConstructor
@EqualsAndHashCode
public final class DeviceInfo implements Parcelable {

	@NonNull public final String deviceName;
	@NonNull public final String deviceIdentifier;
	@NonNull public final TirePosition wheelPosition;
	
	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		// Write order must match the read order in the Parcel constructor below, or the two
		// strings come back swapped.
		out.writeString(deviceName);
		out.writeString(deviceIdentifier);
		// TirePosition must itself be Parcelable; it is read back with its own class loader.
		out.writeParcelable(wheelPosition, 0);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
		public DeviceInfo createFromParcel(Parcel in) {
			return new DeviceInfo(in);
		}

		public DeviceInfo[] newArray(int size) {
			return new DeviceInfo[size];
		}
	};
	
	/**
	 * Lombok adds the NonNull checks only to the generated all-args constructor, so values read
	 * here are assigned without them.
	 */
	private DeviceInfo(final Parcel in) {
		deviceName = in.readString();
		deviceIdentifier = in.readString();
		wheelPosition = (TirePosition)in.readParcelable(TirePosition.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
