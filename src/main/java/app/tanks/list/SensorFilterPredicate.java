package app.tanks.list;

import app.tank.sensor.TankRecord;

import e.g.a.c.a_2;
import e.g.b.a.m_2;
import e.g.b.c.r_2;

import app.sensor.proxy.c0;

public final class SensorFilterPredicate implements m_2 {
    public final c0 sensors;

    @Override
    public final boolean apply(Object obj) {
        c0 sensors = this.sensors;
        // The input must be a TirePressureSensorEntity; its device record is what gets matched.
        TankRecord device = ((TirePressureSensorEntity) obj).device;
        r_2 iterable = r_2.k(sensors);
        TankIdPredicate matchesDevice = new TankIdPredicate(device);
        // Applies a_2.b to the wrapped sensors with a TankIdPredicate built from this entity's
        // device record.
        return a_2.b(iterable.m(), matchesDevice);
    }

    public SensorFilterPredicate(c0 sensors) {
        this.sensors = sensors;
    }
}
