/*
 * Realm-stored tire sensor record that also serves as a TankRecord, mapping identifier, display
 * name, device address and version onto the record interface. fromDevice turns any tire-type
 * record into a fresh, unmanaged Tire, copying readings only when the source is itself a Tire. The
 * Transaction classes in this package call the setters inside Realm write transactions. Three int
 * fields start at Integer.MAX_VALUE as an unset marker, and toWheelPosition builds a TirePosition
 * from them only once all three are set.
 */
package app.tanks.core.calibration;

import com.google.common.base.Preconditions;

import android.annotation.SuppressLint;

import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import app.utils.AppUtils;
import io.realm.RealmObject;

import lombok.NonNull;
import lombok.Setter;

public class Tire extends RealmObject implements TankRecord {
    /**
     * Realm primary key: copyToRealmOrUpdate in CopyTireTransaction replaces the stored row that
     * has the same identifier.
     */
    @io.realm.annotations.PrimaryKey
    public String identifier = "";
    public String name = "";
    public String deviceAddress = "";
    public double temperature;
    public double pressure;
    @Setter public int level;
    /**
     * Integer.MAX_VALUE marks this value as unset, as it does for the two fields below; fromDevice
     * resets all three to it for non-Tire sources.
     */
    public int lowerLimit = Integer.MAX_VALUE;
    public int upperLimit = Integer.MAX_VALUE;
    public int targetLevel = Integer.MAX_VALUE;
    /**
     * Reported as the sensor count by getSensorCount and filled from the source's sensor count in
     * fromDevice.
     */
    public int version = 1;
    @Setter public String note;

    @Override
    public String getTankIdentifier() {
        return identifier;
    }

    @Override
    public SensorType getTankType() {
        return SensorType.TirePressure;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    /**
     * The record's primary key here is the device address, not the Realm primary key field
     * identifier.
     */
    @Override
    public String getPrimaryKey() {
        return deviceAddress;
    }

	public void setIdentifier(@NonNull final String identifier) {
		this.identifier = identifier;
	}

    @Override
    public int getSensorCount() {
        return version;
    }

    /**
     * Throws IllegalArgumentException for a non-tire record, and lombok's NonNull setters throw
     * NullPointerException if the record's identifier, name or address is null. The result is
     * always a new unmanaged object, never the argument itself.
     */
    public static Tire fromDevice(final TankRecord aDevice) {
	    Preconditions.checkArgument(aDevice.getTankType() == SensorType.TirePressure);
	    final Tire result = new Tire();
	    result.setIdentifier(aDevice.getTankIdentifier());
	    result.setName(aDevice.getDisplayName());
	    result.setDeviceAddress(aDevice.getPrimaryKey());
	    result.version = aDevice.getSensorCount();
        // If castOrNull yields a Tire, its readings and position values are copied; otherwise
        // there are none to copy, so each is reset to its default.
        final Tire tire = AppUtils.castOrNull(aDevice, Tire.class);
        if(tire != null) {
            result.pressure = tire.pressure;
            result.temperature = tire.temperature;
            result.level = tire.level;
            result.lowerLimit = tire.lowerLimit;
            result.upperLimit = tire.upperLimit;
            result.targetLevel = tire.targetLevel;
        } else {
            result.pressure = 0.0D;
            result.temperature = 0.0D;
            result.level = 0;
            result.lowerLimit = Integer.MAX_VALUE;
            result.upperLimit = Integer.MAX_VALUE;
            result.targetLevel = Integer.MAX_VALUE;
        }
        return result;
    }

    public void setPressure(final double aPressure) {
        pressure = aPressure;
    }

	public void setTemperature(final double aTemperature) {
		temperature = aTemperature;
	}

    public void setName(@NonNull final String name) {
        this.name = name;
    }

    public void setDeviceAddress(@NonNull final String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setLowerLimit(final int lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setUpperLimit(final int upperLimit) {
        this.upperLimit = upperLimit;
    }

    public void setTargetLevel(final int targetLevel) {
        this.targetLevel = targetLevel;
    }


    // Null while any of the three position values is unset.
    @SuppressLint("WrongConstant")
    public TirePosition toWheelPosition() {
        // For instance, lowerLimit 1 and upperLimit 2 with targetLevel still at Integer.MAX_VALUE
        // yield null.
        return (lowerLimit == Integer.MAX_VALUE || upperLimit == Integer.MAX_VALUE || targetLevel == Integer.MAX_VALUE)
                ? null
                : new TirePosition(lowerLimit, upperLimit, targetLevel)
                ;
    }

    /** The stored pressure (pressure field). */
    public double getPressure() {
        return pressure;
    }

    /** The stored temperature (temperature field). */
    public double getTemperature() {
        return temperature;
    }

    /** The stored voltage, kept in the level field (see SetPressureLevelTransaction). */
    public int getVoltage() {
        return level;
    }

    /**
     * The kind of code the sensor was added with, 1 for six digits and 2 for seven: its sensor count.
     */
    public void setKind(final int kind) {
        this.version = kind;
    }
}
