package app.tanks.list;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.sensor.SensorTankEntry;

import e.g.a.c.a_2;
import e.g.b.a.m_2;

public final class TankSensorMatcher implements m_2 {
    public final DeviceTankSensor sensor;

    @Override
    public final boolean apply(Object obj) {
        DeviceTankSensor sensor = this.sensor;
        SensorTankEntry entry = (SensorTankEntry) obj;
        // Both parts must hold: the tank sensor values are identical under == and the identifiers
        // pass a_2.G.
        return sensor.tankSensor() == entry.tankSensor() && a_2.G(sensor.identifier(), entry.deviceIdentifier());
    }

    public TankSensorMatcher(DeviceTankSensor deviceTankSensor) {
        this.sensor = deviceTankSensor;
    }
}
