package app.tank.sensor;

/**
 * Builds a TankModel copy of the source record and passes that copy to the realm.
 */
public final class TankCopyTransaction implements k.b.x.a_2
{
    public final TankRecord source;

    public TankCopyTransaction(TankRecord source)
    {
        this.source = source;
    }

    @Override
    public final void a(k.b.x realm)
    {
        realm.f0(TankModel.copyFrom(source));
    }
}
