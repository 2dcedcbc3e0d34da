package app.tanks.list;

import app.tank.sensor.TankRecord;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import e.g.a.c.a_2;
import e.g.b.a.m_2;

public final class SensorIdentifierPredicate implements m_2<DeviceTankSensor> {
    public final TankRecord filter;

    public SensorIdentifierPredicate(TankRecord filter) {
        this.filter = filter;
    }

    @Override
    public boolean apply(DeviceTankSensor input) {
        // Keeps a sensor when a_2.G holds for its identifier and the record's tank identifier.
        return a_2.G(input.identifier(), filter.getTankIdentifier());
    }
}
