/*
 * Value key for one directional sensor, made of device name, device identifier and Direction. of
 * builds it from a TankRecord. equals and hashCode cover all three fields, so keys work in sets
 * such as the one SensorCallback receives.
 */
package app.tanks.core.sensor;

import app.tank.sensor.TankRecord;

import lombok.NonNull;

public final class SensorKey extends app.client.core.next.data.sensor.MotionSensor {
    @NonNull
    public final String deviceName;
    @NonNull
    public final String deviceIdentifier;
    @NonNull
    public final Direction direction;

    /**
     * Takes the record's display name and tank identifier; a null record or direction throws
     * NullPointerException.
     */
    public static SensorKey of(@NonNull TankRecord aDevice, @NonNull Direction aSensor) {
        if (aDevice == null) {
            throw new NullPointerException("aDevice is marked non-null but is null");
        } else if (aSensor != null) {
            return new SensorKey(aDevice.getDisplayName(), aDevice.getTankIdentifier(), aSensor);
        } else {
            throw new NullPointerException("aSensor is marked non-null but is null");
        }
    }

    public SensorKey(@NonNull String deviceName2, @NonNull String deviceIdentifier2, @NonNull Direction direction2) {
        // Java requires the super call first, so the superclass receives the direction before the
        // null checks below run.
        super(direction2);
        if (deviceName2 == null) {
            throw new NullPointerException("deviceName is marked non-null but is null");
        } else if (deviceIdentifier2 == null) {
            throw new NullPointerException("deviceIdentifier is marked non-null but is null");
        } else if (direction2 != null) {
            this.deviceName = deviceName2;
            this.deviceIdentifier = deviceIdentifier2;
            this.direction = direction2;
        } else {
            throw new NullPointerException("direction is marked non-null but is null");
        }
    }

    /**
     * Strings compare by content and the direction by enum equality; two null fields count as
     * equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SensorKey)) {
            return false;
        }
        SensorKey other = (SensorKey) o;
        String str = this.deviceName;
        String str2 = other.deviceName;
        if (str != null ? !str.equals(str2) : str2 != null) {
            return false;
        }
        String str3 = this.deviceIdentifier;
        String str4 = other.deviceIdentifier;
        if (str3 != null ? !str3.equals(str4) : str4 != null) {
            return false;
        }
        Direction direction2 = this.direction;
        Direction direction3 = other.direction;
        if (direction2 != null ? !direction2.equals(direction3) : direction3 != null) {
            return false;
        }
        return true;
    }

    /**
     * Each field's hash, or 43 for null, is folded in with multiplier 59 starting from 1, so equal
     * keys hash alike.
     */
    public int hashCode() {
        String str = this.deviceName;
        int i = 43;
        int hashCode = (str == null ? 43 : str.hashCode())+59;

        String str2 = this.deviceIdentifier;
        int hashCode2 = hashCode * 59
                + ( str2 == null ? 43 : str2.hashCode() );

        Direction direction2 = this.direction;
        int i2 = hashCode2 * 59;
        if (direction2 != null) {
            i = direction2.hashCode();
        }
        return i2 + i;
    }

    public Direction getDirection() {
        return direction;
    }
}
