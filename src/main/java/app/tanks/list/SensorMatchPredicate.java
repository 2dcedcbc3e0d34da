package app.tanks.list;

import e.g.b.a.m_2;
import e.g.b.c.r_2;

import app.sensor.proxy.c0;

/**
 * Tests an item against repository with a TankSensorMatcher built from the item's sensor.
 */
public final class SensorMatchPredicate implements m_2<TankSensorItem> {
    public final c0 repository;

    public SensorMatchPredicate(c0 repository) {
        this.repository = repository;
    }

    @Override
    public boolean apply(TankSensorItem input) {
        return r_2.k(repository).d(new TankSensorMatcher(input.sensor));
    }
}
