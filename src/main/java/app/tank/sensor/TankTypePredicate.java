package app.tank.sensor;

import e.g.b.a.m_2;

public final class TankTypePredicate implements m_2
{
    public final SensorType tankType;

    public TankTypePredicate(SensorType tankType)
    {
        this.tankType = tankType;
    }

    @Override
    public final boolean apply(Object it)
    {
        SensorType tankType = this.tankType;
        TankRecord tank = (TankRecord) it;

        // A null record never matches. Types are compared by reference with ==.
        return tank != null && tankType == tank.getTankType();
    }
}
