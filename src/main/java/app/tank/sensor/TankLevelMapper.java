package app.tank.sensor;

public final class TankLevelMapper implements e.g.b.a.f_2
{
    public static final TankLevelMapper INSTANCE = new TankLevelMapper();

    @Override
    public final Object apply(Object it)
    {
        LevelSnapshot snapshot1 = (LevelSnapshot) it;
        TankRegistry empty = TankRegistry.EMPTY;

        // Tests each sensor index against this snapshot's isSensorEnabled.
        return e.g.b.c.r_2.k(CachePolicy.SENSOR_INDICES).h(snapshot1::isSensorEnabled);
    }
}
