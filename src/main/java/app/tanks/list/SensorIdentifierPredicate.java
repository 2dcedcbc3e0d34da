/*
 * Guava predicate that selects device tank sensors whose identifier equals the given record's tank
 * identifier. Because Objects.equal is null-safe, two null identifiers count as a match.
 */
package app.tanks.list;

import app.tank.sensor.TankRecord;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;

public final class SensorIdentifierPredicate implements Predicate<DeviceTankSensor> {
    public final TankRecord filter;

    public SensorIdentifierPredicate(TankRecord filter) {
        this.filter = filter;
    }

    @Override
    public boolean apply(DeviceTankSensor input) {
        return Objects.equal(input.identifier(), filter.getTankIdentifier());
    }
}
