/*
 * Realm transaction that builds a TankModel from the given record and inserts it, replacing any
 * stored tank with the same identifier primary key.
 */
package app.tank.sensor;

public final class TankCopyTransaction implements io.realm.Realm.Transaction
{
    public final TankRecord source;

    public TankCopyTransaction(TankRecord source)
    {
        this.source = source;
    }

    @Override
    public final void execute(io.realm.Realm realm)
    {
        realm.copyToRealmOrUpdate(TankModel.copyFrom(source));
    }
}
