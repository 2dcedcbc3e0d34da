package app.tanks.list;

import app.tank.sensor.TankRecord;

import e.g.a.c.a_2;
import e.g.b.a.m_2;

public final class SensorIdPredicate implements m_2 {
    public final TankRecord record;

    @Override
    public final boolean apply(Object obj) {
        TankRecord record = this.record;
        // An item's title, not its identifier, is checked against the record's sensor id with
        // a_2.G.
        return a_2.G(((TankItem) obj).getTitle(), record.sensorId());
    }

    public SensorIdPredicate(TankRecord tankRecord) {
        this.record = tankRecord;
    }
}
