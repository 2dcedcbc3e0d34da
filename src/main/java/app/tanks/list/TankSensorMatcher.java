/*
 * Matches tank entries that belong to the captured sensor, meaning the same tank sensor value and
 * an equal device identifier.
 */
package app.tanks.list;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.SensorTankEntry;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;

public final class TankSensorMatcher implements Predicate {
    public final DeviceTankSensor sensor;

    @Override
    public final boolean apply(Object obj) {
        DeviceTankSensor sensor = this.sensor;
        SensorTankEntry entry = (SensorTankEntry) obj;
        // The identifier check is null-safe, so two null identifiers match as long as the tank
        // sensor values agree.
        return sensor.tankSensor() == entry.tankSensor() && Objects.equal(sensor.identifier(), entry.deviceIdentifier());
    }

    public TankSensorMatcher(DeviceTankSensor deviceTankSensor) {
        this.sensor = deviceTankSensor;
    }
}
