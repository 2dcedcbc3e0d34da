package app.tank.sensor;

public final class TankCastMapper implements e.g.b.a.f_2
{
    public static final TankCastMapper INSTANCE = new TankCastMapper();

    @Override
    public final Object apply(Object it)
    {
        // Only casts the input. Anything other than a TankModel throws ClassCastException, and
        // null passes through.
        return (TankModel) it;
    }
}
