/*
 * Matches list items whose title equals the captured record's sensor id, using null-safe equality,
 * so two null values also match.
 */
package app.tanks.list;

import app.tank.sensor.TankRecord;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;

public final class SensorIdPredicate implements Predicate {
    public final TankRecord record;

    @Override
    public final boolean apply(Object obj) {
        TankRecord record = this.record;
        return Objects.equal(((TankItem) obj).getTitle(), record.sensorId());
    }

    public SensorIdPredicate(TankRecord tankRecord) {
        this.record = tankRecord;
    }
}
