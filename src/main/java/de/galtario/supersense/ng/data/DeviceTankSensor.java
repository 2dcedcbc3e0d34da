/*
 * Immutable value identifying one tank sensor on a named device, built from a TankRecord or from a
 * name, identifier and sensor number. It can be passed between Android components as a Parcelable.
 * It supplies a compound ordering, an identifier-based predicate and two notions of equality:
 * equals compares all three fields, while isSameSensor ignores the identifier.
 */
package de.galtario.supersense.ng.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;

import com.google.common.collect.Ordering;

import app.tank.sensor.IdentifierPredicate;
import app.tank.sensor.DeviceNameComparator;
import app.tank.sensor.IdentifierComparator;
import app.tank.sensor.TankSensorComparator;
import app.tank.sensor.TankRecord;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import lombok.NonNull;

@Keep
public final class DeviceTankSensor implements Parcelable {

    /**
     * Parcel reconstruction goes through the private Parcel constructor, which must read fields in
     * the order writeToParcel writes them.
     */
    public static final Creator<DeviceTankSensor> CREATOR = new Creator<DeviceTankSensor>() {
        @Override
        public DeviceTankSensor createFromParcel(Parcel in) {
            return new DeviceTankSensor(in);
        }

        @Override
        public DeviceTankSensor[] newArray(int size) {
            return new DeviceTankSensor[size];
        }
    };

    /**
     * Gets the natural ordering of {@link DeviceTankSensor}s, which applies three
     * {@link Comparator}s in turn.
     *
     * @return an ordering of {@link DeviceTankSensor}s
     */
    public static Ordering<DeviceTankSensor> naturalOrdering() {
        // Ordering.compound tries the comparators in list order and uses a later one only when the
        // earlier ones return 0, so the device-name comparison takes precedence.
        final List<Comparator<DeviceTankSensor>> comparators = Arrays.asList(
                DeviceNameComparator.INSTANCE,
                IdentifierComparator.INSTANCE,
                TankSensorComparator.INSTANCE
        );
        return Ordering.compound(comparators);
    }

    /**
     * Creates a predicate on {@link DeviceTankSensor}s built from the given identifier.
     *
     * @param identifier the identifier the predicate is built from
     */
    public static Predicate<DeviceTankSensor> ofIdentifier(final String identifier) {
        return new IdentifierPredicate(identifier);
    }

    public static DeviceTankSensor of(@NonNull final TankRecord aDevice, final int tankSensor) {
        return of(aDevice.getDisplayName(), aDevice.getTankIdentifier(), tankSensor);
    }

    /**
     *
     * @param deviceIdentifier as per {@link TankRecord#getTankIdentifier()}
     * @param tankSensor the tank sensor id
     */
    public static DeviceTankSensor of(@NonNull final String deviceName, @NonNull final String deviceIdentifier, final int tankSensor) {
        return new DeviceTankSensor(deviceName, deviceIdentifier, tankSensor);
    }

    @NonNull private final String deviceName;

    @NonNull private final String deviceIdentifier;

    private final int tankSensor;

    private DeviceTankSensor(@NonNull final String deviceName, @NonNull final String deviceIdentifier, final int tankSensor) {
        this.deviceName = deviceName;
        this.deviceIdentifier = deviceIdentifier;
        this.tankSensor = tankSensor;
    }

    /**
     * Reads name, identifier and then sensor number, matching the write order in writeToParcel;
     * changing one order without the other corrupts unparcelled objects.
     */
    private DeviceTankSensor(Parcel in) {
        deviceName = in.readString();
        deviceIdentifier = in.readString();
        tankSensor = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and an int, no file descriptors.
        return 0;
    }

    /**
     * As per {@link TankRecord#getDisplayName()}.
     *
     * @return the {@code deviceName}.
     */
    public String deviceName() {
        return this.deviceName;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DeviceTankSensor)) return false;
        final DeviceTankSensor other = (DeviceTankSensor) o;
        // The sensor number is checked first, as the cheapest comparison; the null-tolerant string
        // checks that follow make two instances equal only when all three fields match.
        if (tankSensor != other.tankSensor) return false;
        final String this$deviceName = deviceName;
        final String other$deviceName = other.deviceName;

        if (this$deviceName == null ? other$deviceName != null : !this$deviceName.equals(other$deviceName)) return false;

        final String this$deviceIdentifier = deviceIdentifier;
        final String other$deviceIdentifier = other.deviceIdentifier;

        if (this$deviceIdentifier == null ? other$deviceIdentifier != null : !this$deviceIdentifier.equals(other$deviceIdentifier))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals uses, so equal instances hash alike; a null
        // string contributes 43 in place of its hash.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + tankSensor;
        final String $deviceName = deviceName;
        result = result * PRIME + ($deviceName == null ? 43 : $deviceName.hashCode());
        final String $deviceIdentifier = deviceIdentifier;
        result = result * PRIME + ($deviceIdentifier == null ? 43 : $deviceIdentifier.hashCode());
        return result;
    }

    /**
     * @return the {@code deviceIdentifier}.
     */
    public String identifier() {
        return this.deviceIdentifier;
    }

    /**
     * Compares by device name and tank sensor only; the identifier is not considered.
     */
    public boolean isSameSensor(final DeviceTankSensor o) {
        // A null argument is never the same sensor.
        if (o == null) return false;

        if (o == this) return true;

        return Objects.equal(deviceName(), o.deviceName()) &&
               tankSensor() == o.tankSensor();
    }

    /**
     * @return the {@code tankSensor}.
     */
    public int tankSensor() {
        return this.tankSensor;
    }

    @Override
    public String toString() {
        // The device name is left out, so sensors differing only by name print the same text.
        return deviceIdentifier + "/" + tankSensor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeString(deviceName);
        dest.writeString(deviceIdentifier);
        dest.writeInt(tankSensor);
    }
}
