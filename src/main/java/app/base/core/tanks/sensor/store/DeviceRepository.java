package app.base.core.tanks.sensor.store;

import com.google.common.base.Optional;

import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.TirePosition;

/**
 * The stored tyre sensors as the tyre notifications read them: a device by its identifier and
 * its wheel position. TireRepository is the store.
 */
public interface DeviceRepository {

    Optional<TankRecord> findDeviceByIdentifier(Object identifier);

    Optional<TirePosition> getPosition(TankRecord device);

    default Optional<TankRecord> findOptional(String identifier) {
        return findDeviceByIdentifier(identifier);
    }
}
