package app.tanks.list;

import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.Tire;

import e.g.a.c.a_2;
import e.g.b.a.m_2;

public final class TankIdPredicate implements m_2 {
    public final TankRecord record;

    @Override
    public final boolean apply(Object obj) {
        TankRecord record = this.record;
        // A Tire and the captured record are checked on their sensor ids with a_2.G.
        return a_2.G(((Tire) obj).sensorId(), record.sensorId());
    }

    public TankIdPredicate(TankRecord tankRecord) {
        this.record = tankRecord;
    }
}
