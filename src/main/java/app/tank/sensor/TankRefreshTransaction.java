package app.tank.sensor;

public final class TankRefreshTransaction implements k.b.x.a_2
{
    public final TankModel tank;

    public TankRefreshTransaction(TankModel tank)
    {
        this.tank = tank;
    }

    /**
     * Acts on the tank's fillings list first, then on the tank itself.
     */
    @Override
    public final void a(k.b.x realm)
    {
        tank.z().k();
        tank.w1();
    }
}
