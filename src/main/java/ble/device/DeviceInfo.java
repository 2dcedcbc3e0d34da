/*
 * Plain TankRecord value holding a sensor's identity. The constructor rejects a null uniqueId,
 * name, deviceAddress or type with a NullPointerException that names the field. The interface
 * getters map directly onto the fields.
 */
package ble.device;

import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;

import java.util.Objects;

import lombok.NonNull;

public final class DeviceInfo implements TankRecord {
    @NonNull public String uniqueId;
    @NonNull public String name;
    @NonNull public String deviceAddress;
    @NonNull public SensorType type;
    public int rank;

    public DeviceInfo(@NonNull String uniqueId, @NonNull String name, @NonNull String deviceAddress,
                      @NonNull SensorType type, int rank) {
        Objects.requireNonNull(uniqueId, "uniqueId is marked non-null but is null");
        Objects.requireNonNull(name, "name is marked non-null but is null");
        Objects.requireNonNull(deviceAddress, "deviceAddress is marked non-null but is null");
        Objects.requireNonNull(type, "type is marked non-null but is null");
        this.uniqueId = uniqueId;
        this.name = name;
        this.deviceAddress = deviceAddress;
        this.type = type;
        this.rank = rank;
    }

    @Override
    public @NonNull String getPrimaryKey() {
        return deviceAddress;
    }

    @NonNull
    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public String getTankIdentifier() {
        return uniqueId;
    }

    @NonNull
    @Override
    public SensorType getTankType() {
        return type;
    }

    @Override
    public int getSensorCount() {
        return rank;
    }
}
