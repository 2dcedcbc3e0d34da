/*
 * Realm transaction that deletes every SensorTankEntry in the tank's z list and then the tank
 * itself.
 */
package app.tank.sensor;

public final class TankRefreshTransaction implements io.realm.Realm.Transaction
{
    public final TankModel tank;

    public TankRefreshTransaction(TankModel tank)
    {
        this.tank = tank;
    }

    @Override
    public final void execute(io.realm.Realm realm)
    {
        // Must run before the tank is deleted, since a deleted Realm object's lists can no longer
        // be read.
        tank.z().deleteAllFromRealm();
        tank.deleteFromRealm();
    }
}
