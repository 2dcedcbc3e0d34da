/*
 * Matches tires whose sensor id equals the captured record's sensor id, using null-safe equality,
 * so a missing id on both sides counts as a match.
 */
package app.tanks.list;

import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.Tire;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;

public final class TankIdPredicate implements Predicate {
    public final TankRecord record;

    @Override
    public final boolean apply(Object obj) {
        TankRecord record = this.record;
        return Objects.equal(((Tire) obj).sensorId(), record.sensorId());
    }

    public TankIdPredicate(TankRecord tankRecord) {
        this.record = tankRecord;
    }
}
