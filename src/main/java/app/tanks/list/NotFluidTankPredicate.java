package app.tanks.list;

import app.tank.sensor.SensorType;

import e.g.b.a.m_2;

public final class NotFluidTankPredicate implements m_2 {
    public static final NotFluidTankPredicate INSTANCE = new NotFluidTankPredicate();

    @Override
    public final boolean apply(Object obj) {
        // True for every type except FluidTank, including tire pressure sensors.
        return ((TankItem) obj).type() != SensorType.FluidTank;
    }
}
